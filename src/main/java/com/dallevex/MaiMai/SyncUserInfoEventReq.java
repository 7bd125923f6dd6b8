/*
 * Holds a request made of a long user number and a UserInfo, and converts it to and from the Jce
 * tagged binary format. writeTo always writes lUid under tag 0 and writes tUserInfo under tag 1
 * only when it is set. readFrom reads the same two tags. equals compares both fields, and display
 * appends them by name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SyncUserInfoEventReq extends JceStruct implements Cloneable
{

    public String className()
    {
        return "MaiMai.SyncUserInfoEventReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SyncUserInfoEventReq";
    }

    public SyncUserInfoEventReq()
    {
        lUid = 0L;
        tUserInfo = null;
    }

    /**
     * Fields are defaulted and then assigned. A null userinfo stays null and is later left out of
     * the written stream.
     */
    public SyncUserInfoEventReq(long uid, UserInfo userinfo)
    {
        lUid = 0L;
        tUserInfo = null;
        lUid = uid;
        tUserInfo = userinfo;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        SyncUserInfoEventReq syncuserinfoeventreq = (SyncUserInfoEventReq)obj;
        return JceUtil.equals(lUid, syncuserinfoeventreq.lUid) && JceUtil.equals(tUserInfo, syncuserinfoeventreq.tUserInfo);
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
        // The long is always emitted, even when it is 0, while tag 1 depends on tUserInfo being
        // non-null.
        jceoutputstream.write(lUid, 0);
        if(tUserInfo != null)
            jceoutputstream.write(tUserInfo, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The read is optional with lUid as the fallback, so a missing tag 0 keeps the previous
        // value.
        lUid = jceinputstream.read(lUid, 0, false);
        // The static cache_tUserInfo is created once, on the first readFrom call, and reused as
        // the UserInfo template for tag 1.
        if(cache_tUserInfo == null)
            cache_tUserInfo = new UserInfo();
        tUserInfo = (UserInfo)jceinputstream.read(cache_tUserInfo, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(lUid, "lUid");
        jcedisplayer.display(tUserInfo, "tUserInfo");
    }

    public long lUid;
    public UserInfo tUserInfo;
    static UserInfo cache_tUserInfo;
}
