/*
 * Requests a room type change as a JCE struct of a UserId, an int type and a room id. writeTo
 * emits tId under tag 0 only when it is non-null, then the type and the room id under tags 1 and
 * 2. readFrom reads all three back, using a shared static UserId as the pattern for the nested
 * struct. equals compares all three fields, including the nested UserId.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ChangeRoomTypeReq extends JceStruct implements Cloneable
{
    public UserId tId = null;
    public int eType = 0;
    public long lRoomId = 0;

    public ChangeRoomTypeReq()
    {
    }

    public ChangeRoomTypeReq(UserId _tId, int _eType, long _lRoomId)
    {
        tId = _tId;
        eType = _eType;
        lRoomId = _lRoomId;
    }

    public String className()
    {
        return "MaiMai.ChangeRoomTypeReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.ChangeRoomTypeReq";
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

        ChangeRoomTypeReq t = (ChangeRoomTypeReq)o;
        return (
                JceUtil.equals(tId, t.tId)
                && JceUtil.equals(eType, t.eType)
                && JceUtil.equals(lRoomId, t.lRoomId)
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
            // Shallow copy: the clone and the original share one tId object.
            o = (ChangeRoomTypeReq)super.clone();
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
        // Skipping a null tId keeps tag 0 out of the output, while type and room id are still
        // written, so a receiver can get them without an identity.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(eType, 1);
        _os.write(lRoomId, 2);
    }

    static UserId cacheTId;
    static int cacheEType;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The template is built once on the first decode, shared across instances, and passed to
        // the stream as the UserId pattern for tag 0.
        if(null == cacheTId) {
            cacheTId = new UserId();
        }
        tId = (UserId)_is.read(cacheTId, 0, false);
        // Primitive reads pass in the current value, which stands when the tag is absent.
        eType = _is.read(eType, 1, false);
        lRoomId = _is.read(lRoomId, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(eType, "eType");
        _ds.display(lRoomId, "lRoomId");
    }

}
