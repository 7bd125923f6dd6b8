/*
 * Wraps an int iUri and a byte array sMsg in a JCE struct. writeTo sends iUri under tag 0 and
 * sends the bytes under tag 1 only when they are present. readFrom restores both, passing a static
 * one-byte array as the pattern for the payload. equals compares both fields, and display prints
 * them with labels.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DOWN_PACKET extends JceStruct implements Cloneable
{
    public int iUri = 0;
    /**
     * The constructor stores the caller's array reference as given and makes no copy.
     */
    public byte[] sMsg = null;

    public DOWN_PACKET()
    {
    }

    public DOWN_PACKET(int _iUri, byte[] _sMsg)
    {
        iUri = _iUri;
        sMsg = _sMsg;
    }

    public String className()
    {
        return "MaiMai.DOWN_PACKET";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.DOWN_PACKET";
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

        DOWN_PACKET t = (DOWN_PACKET)o;
        return (
                JceUtil.equals(iUri, t.iUri)
                && JceUtil.equals(sMsg, t.sMsg)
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
            // Shallow copy: the clone points at the same sMsg array, so writing into it through
            // either instance changes both.
            o = (DOWN_PACKET)super.clone();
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
        _os.write(iUri, 0);
        // A null payload is left out, so tag 1 is absent in the output, while iUri under tag 0 is
        // always written.
        if (null != sMsg) {
            _os.write(sMsg, 1);
        }
    }

    static byte[] cacheSMsg;

    @Override
    public void readFrom(JceInputStream _is)
    {
        iUri = _is.read(iUri, 0, false);
        // A one-byte pattern array, built once and shared by all instances, passed to the stream
        // for the byte array under tag 1.
        if(null == cacheSMsg) {
            cacheSMsg = new byte[1];
            cacheSMsg[0] = 0;
        }
        sMsg = (byte[])_is.read(cacheSMsg, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iUri, "iUri");
        _ds.display(sMsg, "sMsg");
    }

}
