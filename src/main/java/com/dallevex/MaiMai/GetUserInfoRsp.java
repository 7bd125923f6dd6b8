/*
 * Holds a response wrapping one UserInfo struct and carries it through the JCE tagged format under
 * tag 0. writeTo skips the field when it is null, and readFrom decodes it using a static sample
 * UserInfo created on the first call.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetUserInfoRsp extends JceStruct implements Cloneable {

    public GetUserInfoRsp() {

    }

    public GetUserInfoRsp(UserInfo tInfo) {
        this.tInfo = tInfo;
    }

    public String className() {
        return "MaiMai.GetUserInfoRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetUserInfoRsp";
    }

    public UserInfo tInfo = null;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetUserInfoRsp t = (GetUserInfoRsp) o;
        return (JceUtil.equals(tInfo, t.tInfo));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != tInfo) {
            _os.write(tInfo, 0);
        }
    }

    /**
     * Shared by every instance; it only shows the stream which type to build for tag 0.
     */
    static UserInfo cache_tInfo;

    public void readFrom(JceInputStream _is) {
        if (null == cache_tInfo) {
            cache_tInfo = new UserInfo();
        }
        // The cast holds because the stream decodes tag 0 into the sample's type; the read is not
        // required, so a stream lacking tag 0 does not fail here.
        tInfo = (UserInfo) _is.read(cache_tInfo, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tInfo, "tInfo");

    }

}
