/*
 * Holds a response carrying a single int code and converts it to and from the Jce tagged binary
 * format under tag 0. writeTo and readFrom must agree on that tag, equals compares the code, and
 * display appends it by name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SetRoomUserMICRsp extends JceStruct implements Cloneable
{

    public String className()
    {
        return "MaiMai.SetRoomUserMICRsp";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SetRoomUserMICRsp";
    }

    public SetRoomUserMICRsp()
    {
        eCode = 0;
    }

    public SetRoomUserMICRsp(int code)
    {
        eCode = 0;
        // The code is set to 0 first and then overwritten, so any int, including negatives, is
        // stored as given.
        eCode = code;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        SetRoomUserMICRsp setroomusermicrsp = (SetRoomUserMICRsp)obj;
        return JceUtil.equals(eCode, setroomusermicrsp.eCode);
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
        // An int is always written, so tag 0 is present even when the code is 0.
        jceoutputstream.write(eCode, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Tag 0 is read as optional with the current eCode as the fallback. If the tag is missing,
        // eCode keeps its value, which is 0 after the no-argument constructor.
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
