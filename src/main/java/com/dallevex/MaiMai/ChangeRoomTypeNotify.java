/*
 * Announces a room type change as a JCE struct pairing an int type with a RoomUserInfo operator.
 * writeTo sends the type under tag 0 and the operator under tag 1 only when it is set. readFrom
 * reads the type and then reads the operator, handing the stream a shared static RoomUserInfo as
 * the pattern. display prints both fields, and equals compares the type and the nested operator.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ChangeRoomTypeNotify extends JceStruct implements Cloneable
{
    public int eType = 0;
    public RoomUserInfo tOPerator = null;

    public ChangeRoomTypeNotify()
    {
    }

    public ChangeRoomTypeNotify(int _eType, RoomUserInfo _tOPerator)
    {
        eType = _eType;
        tOPerator = _tOPerator;
    }

    public String className()
    {
        return "MaiMai.ChangeRoomTypeNotify";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.ChangeRoomTypeNotify";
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

        ChangeRoomTypeNotify t = (ChangeRoomTypeNotify)o;
        return (
                JceUtil.equals(eType, t.eType)
                && JceUtil.equals(tOPerator, t.tOPerator)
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
            // Shallow copy: the clone shares the same tOPerator object, so changing the operator
            // through one instance shows in the other.
            o = (ChangeRoomTypeNotify)super.clone();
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
        _os.write(eType, 0);
        // A null operator is left out of the stream entirely rather than written, so readers may
        // find tag 1 absent.
        if (null != tOPerator) {
            _os.write(tOPerator, 1);
        }
    }

    static int cacheEType;
    /**
     * Lazily created and shared by all instances; readFrom passes it to the stream as the
     * RoomUserInfo pattern for tag 1.
     */
    static RoomUserInfo cacheTOPerator;

    @Override
    public void readFrom(JceInputStream _is)
    {
        eType = _is.read(eType, 0, false);
        if(null == cacheTOPerator) {
            cacheTOPerator = new RoomUserInfo();
        }
        // The pattern is built once, on the first decode, and then reused for every later read.
        tOPerator = (RoomUserInfo)_is.read(cacheTOPerator, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eType, "eType");
        _ds.display(tOPerator, "tOPerator");
    }

}
