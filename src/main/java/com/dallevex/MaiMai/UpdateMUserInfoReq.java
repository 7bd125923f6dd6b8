/*
 * Carries a request that pairs a UserId with a nested UserInfo struct, serialized under tags 0 and
 * 1. writeTo skips any null member. readFrom decodes both tags as optional. Two static type
 * samples, one per nested struct, are created lazily on first use and then shared by every
 * instance for the rest of the process, so later decodes do not allocate them again. The tag
 * numbers in writeTo and readFrom must agree for a written message to read back into the same
 * fields.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UpdateMUserInfoReq extends JceStruct implements Cloneable {
    static UserId cachedTId;
    /**
     * This is separate from cachedTId because each nested tag needs a sample of its own struct
     * type.
     */
    static UserInfo cachedTUserInfo;
    public UserId tId = null;
    public UserInfo tUserInfo = null;

    public String className() {
        return "MaiMai.UpdateMUserInfoReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpdateMUserInfoReq";
    }

    public UpdateMUserInfoReq() {
    }

    public UpdateMUserInfoReq(UserId tId, UserInfo tUserInfo) {
        this.tId = tId;
        this.tUserInfo = tUserInfo;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateMUserInfoReq t = (UpdateMUserInfoReq) o;
        if (!(JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.tUserInfo, t.tUserInfo))) {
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
        // Either member may be null. In that case its tag is simply missing from the output, and
        // the optional read in readFrom tolerates this.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        if (this.tUserInfo != null) {
            _os.write(this.tUserInfo, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cachedTId == null) {
            cachedTId = new UserId();
        }
        this.tId = (UserId) _is.read(cachedTId, 0, false);
        // Each cache is checked on its own, so the first decode creates both samples. Neither
        // sample is recreated after that.
        if (cachedTUserInfo == null) {
            cachedTUserInfo = new UserInfo();
        }
        // The cast to UserInfo relies on the sample passed in having that type. Passing a
        // different struct at tag 1 would make this cast fail.
        this.tUserInfo = (UserInfo) _is.read(cachedTUserInfo, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.tUserInfo, "tUserInfo");
    }
}
