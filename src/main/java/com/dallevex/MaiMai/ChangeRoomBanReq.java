/*
 * Holds a room ban change as a JCE struct of four fields: a room id, an int time and two boolean
 * flags. writeTo emits them under tags 0 to 3 in order, readFrom restores them from the same tags,
 * and display prints each one with its name. equals compares field by field, and clone is a
 * shallow copy that here duplicates all four primitives.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ChangeRoomBanReq extends JceStruct implements Cloneable
{
    public long lRoomId = 0;
    public int iTime = 0;
    /**
     * Both flags start as true rather than false, so a default-built request, or a fresh one
     * decoded without tags 2 and 3, carries true for them.
     */
    public boolean bRoomBan = true;
    public boolean bDisappear = true;

    public ChangeRoomBanReq()
    {
    }

    public ChangeRoomBanReq(long _lRoomId, int _iTime, boolean _bRoomBan, boolean _bDisappear)
    {
        lRoomId = _lRoomId;
        iTime = _iTime;
        bRoomBan = _bRoomBan;
        bDisappear = _bDisappear;
    }

    public String className()
    {
        return "MaiMai.ChangeRoomBanReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.ChangeRoomBanReq";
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

        ChangeRoomBanReq t = (ChangeRoomBanReq)o;
        return (
                JceUtil.equals(lRoomId, t.lRoomId)
                && JceUtil.equals(iTime, t.iTime)
                && JceUtil.equals(bRoomBan, t.bRoomBan)
                && JceUtil.equals(bDisappear, t.bDisappear)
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
            // Object.clone is enough since every field is primitive, and the catch cannot run as
            // the class is Cloneable.
            o = (ChangeRoomBanReq)super.clone();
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
        _os.write(lRoomId, 0);
        _os.write(iTime, 1);
        _os.write(bRoomBan, 2);
        _os.write(bDisappear, 3);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each read receives the field's current value to keep when its tag is absent, so the
        // defaults above decide what partial messages produce.
        lRoomId = _is.read(lRoomId, 0, false);
        iTime = _is.read(iTime, 1, false);
        bRoomBan = _is.read(bRoomBan, 2, false);
        bDisappear = _is.read(bDisappear, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iTime, "iTime");
        _ds.display(bRoomBan, "bRoomBan");
        _ds.display(bDisappear, "bDisappear");
    }

}
