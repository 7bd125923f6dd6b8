/*
 * Holds a request carrying a UserId and a UserInfo, and converts it to and from the Jce tagged
 * binary format. writeTo emits tId under tag 0 and tUserInfo under tag 1, and skips either one
 * when it is null. readFrom reads both tags back, with a lazily created static template for each.
 * equals compares both fields, and display prints them by name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SynMUserInfoReq extends JceStruct implements Cloneable
{

    public String className()
    {
        return "MaiMai.SynMUserInfoReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SynMUserInfoReq";
    }

    public SynMUserInfoReq()
    {
        tId = null;
        tUserInfo = null;
    }

    /**
     * Either argument may be null. A null argument leaves its field null, and writeTo then skips
     * it.
     */
    public SynMUserInfoReq(UserId userid, UserInfo userinfo)
    {
        tId = null;
        tUserInfo = null;
        tId = userid;
        tUserInfo = userinfo;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        SynMUserInfoReq synmuserinforeq = (SynMUserInfoReq)obj;
        return JceUtil.equals(tId, synmuserinforeq.tId) && JceUtil.equals(tUserInfo, synmuserinforeq.tUserInfo);
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Both fields are object references, so each tag is written only when its field is set.
        // With both fields null, writeTo writes nothing.
        if(tId != null)
            jceoutputstream.write(tId, 0);
        if(tUserInfo != null)
            jceoutputstream.write(tUserInfo, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The two static caches are created on the first readFrom and then reused as the UserId
        // and UserInfo templates for tags 0 and 1.
        if(cache_tId == null)
            cache_tId = new UserId();
        tId = (UserId)jceinputstream.read(cache_tId, 0, false);
        if(cache_tUserInfo == null)
            cache_tUserInfo = new UserInfo();
        // Both reads pass false, so neither tag is required in the incoming stream.
        tUserInfo = (UserInfo)jceinputstream.read(cache_tUserInfo, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(tId, "tId");
        jcedisplayer.display(tUserInfo, "tUserInfo");
    }

    public UserId tId;
    public UserInfo tUserInfo;
    static UserId cache_tId;
    static UserInfo cache_tUserInfo;
}
