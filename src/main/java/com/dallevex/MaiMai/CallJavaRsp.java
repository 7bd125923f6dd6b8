/*
 * Holds a success flag and two strings as a JCE struct on tags 0 to 2. The flag is always written,
 * and each string only when it is non-null. readFrom reads all three tags as optional, passing the
 * flag's current value to the reader.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CallJavaRsp extends JceStruct implements Cloneable
{

    /**
     * bSucc starts as true here and in the other constructor, before any argument is applied.
     */
    public CallJavaRsp()
    {
        bSucc = true;
        sReason = "";
        sData = "";
    }

    /**
     * The true default is overwritten at once by succ. reason and data are stored as given.
     */
    public CallJavaRsp(boolean succ, String reason, String data)
    {
        bSucc = true;
        sReason = "";
        sData = "";
        bSucc = succ;
        sReason = reason;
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
            CallJavaRsp o = (CallJavaRsp)obj;
            return JceUtil.equals(bSucc, o.bSucc) && JceUtil.equals(sReason, o.sReason) && JceUtil.equals(sData, o.sData);
        }
    }

    /**
     * Returns 0 for every instance, after printing a stack trace.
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
     * The fields are a boolean and two Strings, so the shallow copy shares no mutable state.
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
     * A boolean cannot be null, so tag 0 is always present in the output.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(bSucc, 0);
        if(sReason != null)
            _os.write(sReason, 1);
        if(sData != null)
            _os.write(sData, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        // The current bSucc is passed to the read. On a fresh instance, a stream without tag 0 is
        // read with true passed in.
        bSucc = _is.read(bSucc, 0, false);
        sReason = _is.readString(1, false);
        sData = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(bSucc, "bSucc");
        _ds.display(sReason, "sReason");
        _ds.display(sData, "sData");
    }

    public String className()
    {
        return "MaiMai.CallJavaRsp";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.CallJavaRsp";
    }

    public boolean bSucc;
    public String sReason;
    public String sData;
}
