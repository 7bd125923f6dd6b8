/*
 * Carries a single integer result code for a seat-setting call as a one-field JCE struct, written
 * and read under tag 0 and compared by that code alone in equals.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

/**
 * 设置房间座位结果
 */

public final class SetRoomSeatRsp extends JceStruct implements Cloneable
{
    static int cache_eCode;
    public int eCode = 0;

    public SetRoomSeatRsp()
    {
    }

    public SetRoomSeatRsp(int eCode)
    {
        this.eCode = eCode;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetRoomSeatRsp other = (SetRoomSeatRsp)o;
        return com.duowan.taf.jce.JceUtil.equals(eCode, other.eCode);
    }

    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(com.duowan.taf.jce.JceOutputStream _os)
    {
        // The code is a primitive, so it is always written, even as 0 for a freshly built
        // response.
        _os.write(eCode, 0);
    }

    public void readFrom(com.duowan.taf.jce.JceInputStream _is)
    {
        // Optional read: if tag 0 is absent, the current eCode (0 unless set earlier) is kept.
        eCode = _is.read(eCode, 0, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        // Prints the code under its field name at the indent level given by _level.
        _ds.display(eCode, "eCode");
    }

    public String className()
    {
        return "MaiMai.SetRoomSeatRsp";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SetRoomSeatRsp";
    }
}
