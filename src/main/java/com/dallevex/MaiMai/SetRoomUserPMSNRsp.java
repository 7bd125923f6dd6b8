/*
 * Holds a response with one int code and converts it to and from the Jce tagged binary format
 * using tag 0. readFrom must use the same tag as writeTo, equals compares the code alone, and
 * display appends it by name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SetRoomUserPMSNRsp extends JceStruct implements Cloneable
{

    public String className()
    {
        return "MaiMai.SetRoomUserPMSNRsp";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SetRoomUserPMSNRsp";
    }

    public SetRoomUserPMSNRsp()
    {
        eCode = 0;
    }

    public SetRoomUserPMSNRsp(int code)
    {
        eCode = 0;
        // The field is reset to 0 and then assigned the argument, so the stored code is exactly
        // the value passed in.
        eCode = code;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        SetRoomUserPMSNRsp setroomuserpmsnrsp = (SetRoomUserPMSNRsp)obj;
        return JceUtil.equals(eCode, setroomuserpmsnrsp.eCode);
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
        // Tag 0 is written unconditionally because an int has no null state.
        jceoutputstream.write(eCode, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The read is optional and passes the current eCode as its fallback. An empty stream
        // therefore leaves eCode unchanged, for example 0 on a new object.
        eCode = jceinputstream.read(eCode, 0, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(eCode, "eCode");
    }

    public int eCode;
    static int cache_eCode;
}
