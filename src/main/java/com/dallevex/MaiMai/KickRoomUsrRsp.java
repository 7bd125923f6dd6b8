/*
 * Wraps a single int result code for a kick request. The code is written and read at Jce tag 0,
 * and it is also used for equality and display.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 踢人回复
 */
public final class KickRoomUsrRsp extends JceStruct implements Cloneable
{
    static int cache_eCode;
    /** 结果码 */
    public int eCode = 0;

    public String className()
    {
        return "MaiMai.KickRoomUsrRsp";
    }
    public String fullClassName()
    {
        return "com.dallevex.MaiMai.KickRoomUsrRsp";
    }
    public KickRoomUsrRsp()
    {
    }
    public KickRoomUsrRsp(
            int eCode
    )
    {
        this.eCode = eCode;
    }

    /**
     * Equal only when the other object is a KickRoomUsrRsp with the same eCode.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KickRoomUsrRsp t = (KickRoomUsrRsp) o;
        return (
                JceUtil.equals(eCode, t.eCode)
        );
    }

    
    /**
     * Always returns 0 after printing a stack trace.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Returns the superclass clone, or null if cloning is refused while assertions are disabled.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o =  super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) 
    {
        // The code is always written, so a 0 is sent explicitly rather than left out.
        _os.write(eCode, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) 
    {
        // If tag 0 is absent, eCode keeps its current value, which is 0 for a fresh instance.
        eCode = _is.read(eCode, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) 
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eCode, "eCode");
    }

}
