/*
 * Holds a response with a single int code and converts it to and from the Jce tagged binary format
 * under tag 0. writeTo and readFrom share that tag, equals compares the code, and display prints
 * it by name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SwitchRoomLockRsp extends JceStruct implements Cloneable
{

    public String className()
    {
        return "MaiMai.SwitchRoomLockRsp";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SwitchRoomLockRsp";
    }

    public SwitchRoomLockRsp()
    {
        eCode = 0;
    }

    public SwitchRoomLockRsp(int code)
    {
        eCode = 0;
        // After the reset to 0, the field takes the given code unchanged.
        eCode = code;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        SwitchRoomLockRsp switchroomlockrsp = (SwitchRoomLockRsp)obj;
        return JceUtil.equals(eCode, switchroomlockrsp.eCode);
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
        // An int field is always written, so the output contains tag 0 even for a code of 0.
        jceoutputstream.write(eCode, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Tag 0 is optional. When it is absent, the current eCode is returned and kept, which is 0
        // after the default constructor.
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
