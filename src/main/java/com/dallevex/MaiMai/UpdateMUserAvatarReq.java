/*
 * Carries a request that pairs a UserId with an avatar string, serialized by tag number. writeTo
 * emits tId at tag 0 and sAvatar at tag 1 and skips either one when it is null. readFrom decodes
 * the same two tags. A class-wide cachedTId is created lazily on the first decode and handed to
 * the stream on every later decode, so that the stream knows which nested struct type sits at tag
 * 0.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UpdateMUserAvatarReq extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and built only on the first readFrom call. Its role here is to give
     * the stream the UserId type for tag 0.
     */
    static UserId cachedTId;
    public UserId tId = null;
    public String sAvatar = "";

    public String className() {
        return "MaiMai.UpdateMUserAvatarReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpdateMUserAvatarReq";
    }

    public UpdateMUserAvatarReq() {
    }

    public UpdateMUserAvatarReq(UserId tId, String sAvatar) {
        this.tId = tId;
        this.sAvatar = sAvatar;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateMUserAvatarReq t = (UpdateMUserAvatarReq) o;
        if (!(JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.sAvatar, t.sAvatar))) {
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
        // A null field is left out of the stream rather than written empty. Because readFrom reads
        // both tags as optional, a message without tId still decodes.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        if (this.sAvatar != null) {
            _os.write(this.sAvatar, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cachedTId == null) {
            cachedTId = new UserId();
        }
        // The cast is needed because the stream's struct read returns the general JceStruct type.
        this.tId = (UserId) _is.read(cachedTId, 0, false);
        // The string is read straight from tag 1 without a default, unlike the integer reads
        // elsewhere in this package.
        this.sAvatar = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.sAvatar, "sAvatar");
    }
}
