/*
 * Answers a room type change with a single int code in a JCE struct, written and read under tag 0.
 * equals compares that code, clone copies it, and display prints it with its label.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ChangeRoomTypeRsp extends JceStruct implements Cloneable
{
    public int eCode = 0;

    public ChangeRoomTypeRsp()
    {
    }

    public ChangeRoomTypeRsp(int _eCode)
    {
        eCode = _eCode;
    }

    public String className()
    {
        return "MaiMai.ChangeRoomTypeRsp";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.ChangeRoomTypeRsp";
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        ChangeRoomTypeRsp t = (ChangeRoomTypeRsp)o;
        return (
                JceUtil.equals(eCode, t.eCode)
            );
    }

    @Override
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

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // With one primitive field, Object.clone yields a fully independent copy, and the
            // catch cannot run because the class is Cloneable.
            o = (ChangeRoomTypeRsp)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tag 0 is the only tag, and readFrom must use the same number or the code is lost on
        // decode.
        _os.write(eCode, 0);
    }

    static int cacheECode;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Passing eCode as the fallback means an absent tag keeps the current code, which is 0 on
        // a fresh instance.
        eCode = _is.read(eCode, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eCode, "eCode");
    }

}
