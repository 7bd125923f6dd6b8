/*
 * Carries a request that pairs a UserId with a new nickname string, encoded as tag 0 and tag 1.
 * writeTo leaves out whichever member is null. readFrom takes both tags as optional and decodes
 * the nested UserId with a static sample that is created on the first call and reused afterwards.
 * Encoding and decoding depend on the same tag numbers, so the two methods must be changed
 * together.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UpdateMUserNickReq extends JceStruct implements Cloneable {
    /**
     * Initialized lazily inside readFrom, so it stays null until the first message of this type is
     * decoded.
     */
    static UserId cachedTId;
    public UserId tId = null;
    public String sNick = "";

    public String className() {
        return "MaiMai.UpdateMUserNickReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpdateMUserNickReq";
    }

    public UpdateMUserNickReq() {
    }

    public UpdateMUserNickReq(UserId tId, String sNick) {
        this.tId = tId;
        this.sNick = sNick;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateMUserNickReq t = (UpdateMUserNickReq) o;
        // tId and sNick must both match. Both comparisons go through JceUtil, which takes an
        // object pair here.
        if (!(JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.sNick, t.sNick))) {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // If tId is null its tag is skipped entirely. A reader then gets only tag 1, if sNick is
        // set.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        if (this.sNick != null) {
            _os.write(this.sNick, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cachedTId == null) {
            cachedTId = new UserId();
        }
        // The static sample is passed in as the target type for the nested struct at tag 0.
        this.tId = (UserId) _is.read(cachedTId, 0, false);
        // The nickname is read as optional, so a message without tag 1 still decodes.
        this.sNick = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.sNick, "sNick");
    }
}
