/*
 * Holds a request that pairs a UserId with an int password, and converts it to and from the Jce
 * tagged binary format. writeTo places tId under tag 0 and iPassWord under tag 1, and readFrom
 * reads those same tags back. equals compares both fields, and display appends them by name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SwitchRoomLockReq extends JceStruct implements Cloneable
{

    public String className()
    {
        return "MaiMai.SwitchRoomLockReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SwitchRoomLockReq";
    }

    public SwitchRoomLockReq()
    {
        tId = null;
        iPassWord = 0;
    }

    /**
     * Fields are defaulted and then assigned. A null userid keeps tId null, and writeTo then omits
     * it.
     */
    public SwitchRoomLockReq(UserId userid, int password)
    {
        tId = null;
        iPassWord = 0;
        tId = userid;
        iPassWord = password;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        SwitchRoomLockReq switchroomlockreq = (SwitchRoomLockReq)obj;
        return JceUtil.equals(tId, switchroomlockreq.tId) && JceUtil.equals(iPassWord, switchroomlockreq.iPassWord);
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
        // Tag 0 is emitted only for a non-null tId, while iPassWord under tag 1 is always emitted,
        // even when it is 0.
        if(tId != null)
            jceoutputstream.write(tId, 0);
        jceoutputstream.write(iPassWord, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // cache_tId is static and created lazily on the first read, then reused as the UserId
        // template for tag 0 by every later readFrom.
        if(cache_tId == null)
            cache_tId = new UserId();
        tId = (UserId)jceinputstream.read(cache_tId, 0, false);
        // Optional read: if tag 1 is missing, iPassWord keeps its current value.
        iPassWord = jceinputstream.read(iPassWord, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(tId, "tId");
        jcedisplayer.display(iPassWord, "iPassWord");
    }

    public UserId tId;
    public int iPassWord;
    static UserId cache_tId;
}
