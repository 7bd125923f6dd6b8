/*
 * Holds a response pairing a TubeId with an int result code, and converts it to and from the Jce
 * tagged binary format. writeTo emits tId under tag 0 when it is non-null and iResCode under tag
 * 1. readFrom reads tags 0 and 1 back, so the two methods must keep the same numbering. equals
 * compares both fields, and display appends them by name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class THeartBeatRsp extends JceStruct implements Cloneable
{

    public String className()
    {
        return "MaiMai.THeartBeatRsp";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.THeartBeatRsp";
    }

    public THeartBeatRsp()
    {
        tId = null;
        iResCode = 0;
    }

    /**
     * Each field is reset and then set from the arguments. A null tubeid leaves tId null and out
     * of the stream.
     */
    public THeartBeatRsp(TubeId tubeid, int resCode)
    {
        tId = null;
        iResCode = 0;
        tId = tubeid;
        iResCode = resCode;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        THeartBeatRsp theartbeatrsp = (THeartBeatRsp)obj;
        return JceUtil.equals(tId, theartbeatrsp.tId) && JceUtil.equals(iResCode, theartbeatrsp.iResCode);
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
        // A null tId writes nothing for tag 0. iResCode is always written under tag 1.
        if(tId != null)
            jceoutputstream.write(tId, 0);
        jceoutputstream.write(iResCode, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The static TubeId cache is built on the first readFrom call and then reused as the
        // template for tag 0.
        if(cache_tId == null)
            cache_tId = new TubeId();
        tId = (TubeId)jceinputstream.read(cache_tId, 0, false);
        // Optional read with the current value as fallback: a missing tag 1 leaves iResCode
        // unchanged, for example 0 on a new object.
        iResCode = jceinputstream.read(iResCode, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(tId, "tId");
        jcedisplayer.display(iResCode, "iResCode");
    }

    public TubeId tId;
    public int iResCode;
    static TubeId cache_tId;
}
