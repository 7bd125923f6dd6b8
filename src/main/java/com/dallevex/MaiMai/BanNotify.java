/*
 * Holds two ints as a JCE struct on tags 0 and 1. Both fields are primitives, so writeTo always
 * emits both tags, and readFrom reads each one optionally, seeding the read with the field's
 * current value.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class BanNotify extends JceStruct implements Cloneable
{

    static int cache_eType;

    public BanNotify()
    {
        eType = 0;
        iTime = 0;
    }

    /**
     * Sets both fields to 0, then overwrites them with type and time.
     */
    public BanNotify(int type, int time)
    {
        eType = 0;
        iTime = 0;
        eType = type;
        iTime = time;
    }

    /**
     * Two notifications are equal exactly when both eType and iTime match.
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
            BanNotify o = (BanNotify)obj;
            return JceUtil.equals(eType, o.eType) && JceUtil.equals(iTime, o.iTime);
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
     * Holds only primitives, so the clone is fully independent of the original.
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

    public void writeTo(JceOutputStream _os)
    {
        _os.write(eType, 0);
        _os.write(iTime, 1);
    }

    /**
     * Each read is passed the field's current value. For example, on a fresh instance, a stream
     * carrying only tag 0 sets eType and passes iTime's current value, 0, for the missing tag 1.
     */
    public void readFrom(JceInputStream _is)
    {
        eType = _is.read(eType, 0, false);
        iTime = _is.read(iTime, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eType, "eType");
        _ds.display(iTime, "iTime");
    }

    public String className()
    {
        return "MaiMai.BanNotify";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.BanNotify";
    }

    public int eType;
    public int iTime;
}
