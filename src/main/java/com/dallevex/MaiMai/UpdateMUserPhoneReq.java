/*
 * Carries a request that pairs a UserId with a phone string, encoded as tags 0 and 1. writeTo
 * skips null members and readFrom reads both tags as optional. The nested UserId is decoded with a
 * class-wide sample created on first use and reused by every instance afterwards. Apart from the
 * string's name, the layout is identical to the nickname and avatar requests, so each of the three
 * classes keeps its own separate static sample.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UpdateMUserPhoneReq extends JceStruct implements Cloneable {
    /**
     * Shared across instances of this class only; the other request classes each hold their own
     * UserId sample.
     */
    static UserId cachedTId;
    public UserId tId = null;
    public String sPhone = "";

    public String className() {
        return "MaiMai.UpdateMUserPhoneReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpdateMUserPhoneReq";
    }

    public UpdateMUserPhoneReq() {
    }

    public UpdateMUserPhoneReq(UserId tId, String sPhone) {
        this.tId = tId;
        this.sPhone = sPhone;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateMUserPhoneReq t = (UpdateMUserPhoneReq) o;
        // Equality needs the same UserId and the same phone string. Identity and class are already
        // checked above.
        if (!(JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.sPhone, t.sPhone))) {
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
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        // A null phone leaves tag 1 out of the stream. This is different from an empty string,
        // which would still be written.
        if (this.sPhone != null) {
            _os.write(this.sPhone, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cachedTId == null) {
            cachedTId = new UserId();
        }
        // Decoding needs this sample of a UserId to know which struct type sits at tag 0.
        this.tId = (UserId) _is.read(cachedTId, 0, false);
        // The phone string is read from tag 1 as optional.
        this.sPhone = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.sPhone, "sPhone");
    }
}
