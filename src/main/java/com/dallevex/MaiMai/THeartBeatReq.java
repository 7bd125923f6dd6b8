/*
 * Holds a request pairing a TubeId with an int state, and converts it to and from the Jce tagged
 * binary format. writeTo places tId under tag 0, omitted when null, and iState under tag 1.
 * readFrom reads the same tags, using a shared static TubeId template. equals compares both
 * fields, and display appends them by name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class THeartBeatReq extends JceStruct implements Cloneable
{

    public String className()
    {
        return "MaiMai.THeartBeatReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.THeartBeatReq";
    }

    public THeartBeatReq()
    {
        tId = null;
        iState = 0;
    }

    /**
     * Defaults are applied before the arguments. A null tubeid keeps tId null, so it is not
     * written.
     */
    public THeartBeatReq(TubeId tubeid, int state)
    {
        tId = null;
        iState = 0;
        tId = tubeid;
        iState = state;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        THeartBeatReq theartbeatreq = (THeartBeatReq)obj;
        return JceUtil.equals(tId, theartbeatreq.tId) && JceUtil.equals(iState, theartbeatreq.iState);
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
        // Only tag 0 is conditional. iState is written on every call, even when it is 0.
        if(tId != null)
            jceoutputstream.write(tId, 0);
        jceoutputstream.write(iState, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // cache_tId is static and created lazily, so all instances share one TubeId template for
        // reading tag 0.
        if(cache_tId == null)
            cache_tId = new TubeId();
        tId = (TubeId)jceinputstream.read(cache_tId, 0, false);
        // If tag 1 is absent, the optional read returns the current iState, so the field is
        // unchanged.
        iState = jceinputstream.read(iState, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(tId, "tId");
        jcedisplayer.display(iState, "iState");
    }

    public TubeId tId;
    public int iState;
    static TubeId cache_tId;
}
