/*
 * Holds a long, two int codes and a string as a JCE struct on tags 0 to 3. writeTo emits the three
 * numbers unconditionally and the string only when it is non-null. readFrom reads each tag back as
 * optional, passing each numeric field's current value to the reader. equals and display cover the
 * same four fields in tag order.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppFunKickRoom extends JceStruct implements Cloneable
{

    static int cache_eUri;

    public AppFunKickRoom()
    {
        lRoomId = 0L;
        eUri = 0;
        sDataBuffer = "";
        eAppId = 0;
    }

    /**
     * Arguments replace the defaults in tag order: roomid on tag 0, uri on 1, databuff on 2 and
     * appid on 3.
     */
    public AppFunKickRoom(long roomid, int uri, String databuff, int appid)
    {
        lRoomId = 0L;
        eUri = 0;
        sDataBuffer = "";
        eAppId = 0;
        lRoomId = roomid;
        eUri = uri;
        sDataBuffer = databuff;
        eAppId = appid;
    }

    /**
     * Two instances with the same room and codes but different sDataBuffer values compare unequal.
     */
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        } else
        {
            AppFunKickRoom o = (AppFunKickRoom)obj;
            return JceUtil.equals(lRoomId, o.lRoomId) && JceUtil.equals(eUri, o.eUri) && JceUtil.equals(sDataBuffer, o.sDataBuffer) && JceUtil.equals(eAppId, o.eAppId);
        }
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Every field is a primitive or a String, so the shallow copy made by Object.clone shares no
     * mutable state with the original.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    /**
     * Writes follow tag order 0, 1, 2, 3, matching the reads in readFrom. Only a null sDataBuffer
     * is skipped.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(lRoomId, 0);
        _os.write(eUri, 1);
        if(sDataBuffer != null)
            _os.write(sDataBuffer, 2);
        _os.write(eAppId, 3);
    }

    public void readFrom(JceInputStream _is)
    {
        lRoomId = _is.read(lRoomId, 0, false);
        eUri = _is.read(eUri, 1, false);
        // Read with required false, so a stream without tag 2 does not fail.
        sDataBuffer = _is.readString(2, false);
        eAppId = _is.read(eAppId, 3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(eUri, "eUri");
        _ds.display(sDataBuffer, "sDataBuffer");
        _ds.display(eAppId, "eAppId");
    }

    public String className()
    {
        return "MaiMai.AppFunKickRoom";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.AppFunKickRoom";
    }

    public long lRoomId;
    public int eUri;
    public String sDataBuffer;
    public int eAppId;
}
