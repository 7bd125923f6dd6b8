/*
 * Holds a UserId and a string as a JCE struct on tags 0 and 1. writeTo omits either field when it
 * is null. readFrom decodes tag 0 through a UserId sample shared by all instances, then reads the
 * string, with both tags optional.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CallJavaReq extends JceStruct implements Cloneable
{

    /**
     * Created lazily in readFrom and passed to the reader as the UserId sample for tag 0.
     */
    static UserId cache_tId;

    public CallJavaReq()
    {
        tId = null;
        sData = "";
    }

    /**
     * Stores references to tid and data as given; the UserId is not copied.
     */
    public CallJavaReq(UserId tid, String data)
    {
        tId = null;
        sData = "";
        tId = tid;
        sData = data;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        } else
        {
            CallJavaReq o = (CallJavaReq)obj;
            return JceUtil.equals(tId, o.tId) && JceUtil.equals(sData, o.sData);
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
     * Gives a shallow copy, so the clone shares its UserId with the original.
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
     * If tId and sData are both null, nothing is written.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(tId != null)
            _os.write(tId, 0);
        if(sData != null)
            _os.write(sData, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        if(cache_tId == null)
            cache_tId = new UserId();
        // Required is false, so decoding goes on when tag 0 is missing.
        tId = (UserId)_is.read(cache_tId, 0, false);
        sData = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(sData, "sData");
    }

    public String className()
    {
        return "MaiMai.CallJavaReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.CallJavaReq";
    }

    public UserId tId;
    public String sData;
}
