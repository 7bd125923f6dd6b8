/*
 * Holds a request made of a UserId, two long values and an int named ePMSN, and converts it to and
 * from the Jce tagged binary format. writeTo emits tags 0 to 3 in ascending order, and readFrom
 * reads the same tags, so the two must keep identical tag numbers. equals compares all four
 * fields, and display lists them by name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SetRoomUserPMSNReq extends JceStruct implements Cloneable
{

    public String className()
    {
        return "MaiMai.SetRoomUserPMSNReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SetRoomUserPMSNReq";
    }

    public SetRoomUserPMSNReq()
    {
        tId = null;
        lRoomId = 0L;
        lTid = 0L;
        ePMSN = 0;
    }

    /**
     * Defaults are set before the arguments are assigned. Passing a null userid keeps tId null,
     * and the field is then left out when written.
     */
    public SetRoomUserPMSNReq(UserId userid, long roomId, long tid, int pmsn)
    {
        tId = null;
        lRoomId = 0L;
        lTid = 0L;
        ePMSN = 0;
        tId = userid;
        lRoomId = roomId;
        lTid = tid;
        ePMSN = pmsn;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        SetRoomUserPMSNReq setroomuserpmsnreq = (SetRoomUserPMSNReq)obj;
        return JceUtil.equals(tId, setroomuserpmsnreq.tId) && JceUtil.equals(lRoomId, setroomuserpmsnreq.lRoomId) && JceUtil.equals(lTid, setroomuserpmsnreq.lTid) && JceUtil.equals(ePMSN, setroomuserpmsnreq.ePMSN);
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
        // A null tId produces no tag 0 at all. The long and int fields under tags 1 to 3 are
        // written regardless of their values.
        if(tId != null)
            jceoutputstream.write(tId, 0);
        jceoutputstream.write(lRoomId, 1);
        jceoutputstream.write(lTid, 2);
        jceoutputstream.write(ePMSN, 3);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The static cache_tId is built on the first readFrom call and reused afterwards as the
        // UserId template passed to read for tag 0.
        if(cache_tId == null)
            cache_tId = new UserId();
        tId = (UserId)jceinputstream.read(cache_tId, 0, false);
        // Each read is optional and falls back to the field's current value. A stream lacking tag
        // 3 leaves ePMSN at whatever it held before the call.
        lRoomId = jceinputstream.read(lRoomId, 1, false);
        lTid = jceinputstream.read(lTid, 2, false);
        ePMSN = jceinputstream.read(ePMSN, 3, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(tId, "tId");
        jcedisplayer.display(lRoomId, "lRoomId");
        jcedisplayer.display(lTid, "lTid");
        jcedisplayer.display(ePMSN, "ePMSN");
    }

    public UserId tId;
    public long lRoomId;
    public long lTid;
    public int ePMSN;
    static int cache_ePMSN;
    static UserId cache_tId;
}
