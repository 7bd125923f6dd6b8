/*
 * Carries a room id and four boolean flags as a JCE struct. writeTo emits the five fields under
 * tags 0 to 4, readFrom restores them from the same tags, and display lists each one by name.
 * equals requires all five to match, and clone copies them all, since each field is primitive.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CleanRoomDescReq extends JceStruct implements Cloneable
{
    public long lRoomId = 0;
    /**
     * All four flags default to false, so each stays false unless it is set by the constructor or
     * assignment, or read back as true.
     */
    public boolean bCleanName = false;
    public boolean bCleanNotice = false;
    public boolean bCleanCoverUrl = false;
    public boolean bAddIllTime = false;

    public CleanRoomDescReq()
    {
    }

    public CleanRoomDescReq(long _lRoomId, boolean _bCleanName, boolean _bCleanNotice, boolean _bCleanCoverUrl, boolean _bAddIllTime)
    {
        lRoomId = _lRoomId;
        bCleanName = _bCleanName;
        bCleanNotice = _bCleanNotice;
        bCleanCoverUrl = _bCleanCoverUrl;
        bAddIllTime = _bAddIllTime;
    }

    public String className()
    {
        return "MaiMai.CleanRoomDescReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.CleanRoomDescReq";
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

        // Each pair is compared in turn, so a single differing flag makes two requests unequal
        // even when the room id is the same.
        CleanRoomDescReq t = (CleanRoomDescReq)o;
        return (
                JceUtil.equals(lRoomId, t.lRoomId)
                && JceUtil.equals(bCleanName, t.bCleanName)
                && JceUtil.equals(bCleanNotice, t.bCleanNotice)
                && JceUtil.equals(bCleanCoverUrl, t.bCleanCoverUrl)
                && JceUtil.equals(bAddIllTime, t.bAddIllTime)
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
            // A shallow copy is complete here because no field refers to another object.
            o = (CleanRoomDescReq)super.clone();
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
        // Tags 0 to 4 must stay paired with readFrom; reordering the flags on only one side would
        // swap their meanings for the receiver.
        _os.write(lRoomId, 0);
        _os.write(bCleanName, 1);
        _os.write(bCleanNotice, 2);
        _os.write(bCleanCoverUrl, 3);
        _os.write(bAddIllTime, 4);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each read falls back to the field's current value when its tag is absent, so missing
        // flags stay false on a fresh instance.
        lRoomId = _is.read(lRoomId, 0, false);
        bCleanName = _is.read(bCleanName, 1, false);
        bCleanNotice = _is.read(bCleanNotice, 2, false);
        bCleanCoverUrl = _is.read(bCleanCoverUrl, 3, false);
        bAddIllTime = _is.read(bAddIllTime, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(bCleanName, "bCleanName");
        _ds.display(bCleanNotice, "bCleanNotice");
        _ds.display(bCleanCoverUrl, "bCleanCoverUrl");
        _ds.display(bAddIllTime, "bAddIllTime");
    }

}
