/*
 * Holds a request containing only a TubeId and converts it to and from the Jce tagged binary
 * format under tag 0. When tId is null, writeTo writes nothing. readFrom reads tag 0 as optional,
 * using a static TubeId template.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TLoginReq extends JceStruct implements Cloneable
{

    public String className()
    {
        return "MaiMai.TLoginReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.TLoginReq";
    }

    public TLoginReq()
    {
        tId = null;
    }

    /**
     * The field is nulled and then assigned, so a null tubeid gives a request that serializes to
     * nothing.
     */
    public TLoginReq(TubeId tubeid)
    {
        tId = null;
        tId = tubeid;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        TLoginReq tloginreq = (TLoginReq)obj;
        return JceUtil.equals(tId, tloginreq.tId);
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
        if(tId != null)
            jceoutputstream.write(tId, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // cache_tId is shared by every instance and created on the first read, then reused as the
        // TubeId template passed to read for tag 0.
        if(cache_tId == null)
            cache_tId = new TubeId();
        tId = (TubeId)jceinputstream.read(cache_tId, 0, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        (new JceDisplayer(stringbuilder, i)).display(tId, "tId");
    }

    public TubeId tId;
    static TubeId cache_tId;
}
