/*
 * Holds the reply to a login request: a result code, a time value, a flag, and the user's info and
 * id, encoded as Jce tags 0 to 4. writeTo writes the three primitive fields unconditionally and
 * adds the two structs only when they are non-null. readFrom reads the tags in the same order,
 * using each primitive's current value as its default and lazily created static templates for the
 * struct types. The tag numbers must stay in step with the peer's definition of this response.
 * equals compares all five fields, and display prints them in tag order.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 登录获取用户回应
public final class LoginGetUserRsp extends JceStruct implements Cloneable {
    static int cache_eCode;
    static UserInfo cache_tUserInfo;
    static UserId cache_tId;
    public int eCode = 0;
    public int iTime = 0;
    public boolean bMMNew = false;
    public UserInfo tUserInfo = null;
    public UserId tId = null;

    public String className() {
        return "MaiMai.LoginGetUserRsp";
    }


    public LoginGetUserRsp() {
    }

    public LoginGetUserRsp(int eCode, int iTime, boolean bMMNew, UserInfo tUserInfo, UserId tId) {
        this.eCode = eCode;
        this.iTime = iTime;
        this.bMMNew = bMMNew;
        this.tUserInfo = tUserInfo;
        this.tId = tId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        LoginGetUserRsp o = (LoginGetUserRsp) obj;
        return JceUtil.equals(eCode, o.eCode) && JceUtil.equals(iTime, o.iTime)
                && JceUtil.equals(bMMNew, o.bMMNew) && JceUtil.equals(tUserInfo, o.tUserInfo)
                && JceUtil.equals(tId, o.tId);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Primitives have no null state, so they are always written; an eCode of 0 is still sent
        // under tag 0.
        _os.write(eCode, 0);
        _os.write(iTime, 1);
        _os.write(bMMNew, 2);
        if (null != tUserInfo) {
            _os.write(tUserInfo, 3);
        }
        if (null != tId) {
            _os.write(tId, 4);
        }
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.LoginGetUserRsp";
    }

    public void readFrom(JceInputStream _is) {
        // Passing the field itself as the default means that a missing optional tag leaves the
        // value it already holds, which is 0 or false on a fresh object.
        eCode = _is.read(eCode, 0, false);
        iTime = _is.read(iTime, 1, false);
        bMMNew = _is.read(bMMNew, 2, false);
        // The templates are static: the first readFrom creates them, and later calls on any
        // instance reuse them.
        if (cache_tUserInfo == null) {
            cache_tUserInfo = new UserInfo();
        }
        tUserInfo = (UserInfo) _is.read(cache_tUserInfo, 3, false);
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eCode, "eCode");
        _ds.display(iTime, "iTime");
        _ds.display(bMMNew, "bMMNew");
        _ds.display(tUserInfo, "tUserInfo");
        _ds.display(tId, "tId");
    }

}
