/*
 * Carries a login request made of a user id, user info and a cookie, encoded as a Jce struct under
 * tags 0 to 2. writeTo emits each non-null member under its tag, and readFrom reads the same tags
 * back, so both must keep the same numbers. Those numbers must also match the peer that decodes
 * the message. The static cache_ fields are type templates shared by all instances and created on
 * first use in readFrom. equals compares the three members through JceUtil, and display renders
 * them for debugging.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 登录获取用户请求
public final class LoginGetUserReq extends JceStruct implements Cloneable {
    /**
     * Template handed to the reader so it knows which struct type tag 0 holds; being static, it is
     * built once and shared by every request object.
     */
    static UserId cache_tId;
    static UserInfo cache_tUserInfo;
    static UserCookie cache_tCookie;
    public UserId tId = null;
    public UserInfo tUserInfo = null;
    public UserCookie tCookie = null;

    /**
     * Protocol-side name in module.struct form, distinct from the Java class name returned by
     * fullClassName.
     */
    public String className() {
        return "MaiMai.LoginGetUserReq";
    }


    public LoginGetUserReq() {
    }

    public LoginGetUserReq(UserId tId, UserInfo tUserInfo, UserCookie tCookie) {
        this.tId = tId;
        this.tUserInfo = tUserInfo;
        this.tCookie = tCookie;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        LoginGetUserReq o = (LoginGetUserReq) obj;
        return JceUtil.equals(tId, o.tId) && JceUtil.equals(tUserInfo, o.tUserInfo)
                && JceUtil.equals(tCookie, o.tCookie);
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

    /**
     * A null member is left out of the stream entirely rather than written empty, so the reader
     * finds that tag missing.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        if (null != tUserInfo) {
            _os.write(tUserInfo, 1);
        }
        if (null != tCookie) {
            _os.write(tCookie, 2);
        }
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.LoginGetUserReq";
    }

    public void readFrom(JceInputStream _is) {
        // Each template is created only on the first readFrom; the reads pass false, so a missing
        // tag is not an error, and the member is replaced with whatever the reader returns.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        if (cache_tUserInfo == null) {
            cache_tUserInfo = new UserInfo();
        }
        tUserInfo = (UserInfo) _is.read(cache_tUserInfo, 1, false);
        if (cache_tCookie == null) {
            cache_tCookie = new UserCookie();
        }
        tCookie = (UserCookie) _is.read(cache_tCookie, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(tUserInfo, "tUserInfo");
        _ds.display(tCookie, "tCookie");
    }

}
