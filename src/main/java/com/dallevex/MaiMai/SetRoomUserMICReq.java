/*
 * Holds a request made of a UserId, two long values and an int state, and converts it to and from
 * the Jce tagged binary format. writeTo emits the fields under tags 0 to 3 and readFrom reads the
 * same tags back, so both methods must keep matching tag numbers for a round trip to restore the
 * fields. equals compares all four fields, and display appends them by name for logging.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SetRoomUserMICReq extends JceStruct implements Cloneable
{

    public String className()
    {
        return "MaiMai.SetRoomUserMICReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SetRoomUserMICReq";
    }

    public SetRoomUserMICReq()
    {
        tId = null;
        lRoomId = 0L;
        lTid = 0L;
        eState = 0;
    }

    /**
     * Each field is first reset to its default and then assigned. A null userid leaves tId null,
     * which writeTo then omits from the stream.
     */
    public SetRoomUserMICReq(UserId userid, long roomId, long tid, int state)
    {
        tId = null;
        lRoomId = 0L;
        lTid = 0L;
        eState = 0;
        tId = userid;
        lRoomId = roomId;
        lTid = tid;
        eState = state;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        SetRoomUserMICReq setroomusermicreq = (SetRoomUserMICReq)obj;
        return JceUtil.equals(tId, setroomusermicreq.tId) && JceUtil.equals(lRoomId, setroomusermicreq.lRoomId) && JceUtil.equals(lTid, setroomusermicreq.lTid) && JceUtil.equals(eState, setroomusermicreq.eState);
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
        // When tId is null nothing is written under tag 0, so a reader finds that tag absent. The
        // three primitives are written on every call, in ascending tag order.
        if(tId != null)
            jceoutputstream.write(tId, 0);
        jceoutputstream.write(lRoomId, 1);
        jceoutputstream.write(lTid, 2);
        jceoutputstream.write(eState, 3);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // cache_tId is static, so the first readFrom on any instance creates it and later calls
        // reuse it as the UserId template handed to read for tag 0.
        if(cache_tId == null)
            cache_tId = new UserId();
        tId = (UserId)jceinputstream.read(cache_tId, 0, false);
        // The false flag marks each tag optional, and the current field value is passed as the
        // fallback. A missing tag 1, 2 or 3 therefore leaves that field unchanged, for example 0
        // on a freshly constructed object.
        lRoomId = jceinputstream.read(lRoomId, 1, false);
        lTid = jceinputstream.read(lTid, 2, false);
        eState = jceinputstream.read(eState, 3, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(tId, "tId");
        jcedisplayer.display(lRoomId, "lRoomId");
        jcedisplayer.display(lTid, "lTid");
        jcedisplayer.display(eState, "eState");
    }

    public UserId tId;
    public long lRoomId;
    public long lTid;
    public int eState;
    static int cache_eState;
    static UserId cache_tId;
}
