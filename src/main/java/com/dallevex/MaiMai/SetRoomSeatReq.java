/*
 * Holds a seat-setting request (the caller's UserId, a room id, a seat number and two integer
 * state values), encoded as JCE tags 0 to 4. writeTo and readFrom handle the fields in the same
 * tag order, and display prints them in that order. A new field therefore needs a fresh tag added
 * to writeTo, readFrom, equals and display alike.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

/**
 * 设置房间座位请求
 */

public final class SetRoomSeatReq extends JceStruct implements Cloneable
{
    static int cache_eMIC;
    static int cache_eState;
    public UserId tId = null;
    public long lRoomId = 0L;
    public int iSeatId = 0;
    public int eState = 0;
    public int eMIC = 0;

    public SetRoomSeatReq()
    {
    }

    public SetRoomSeatReq(UserId tId, long lRoomId, int iSeatId, int eState, int eMIC)
    {
        this.tId = tId;
        this.lRoomId = lRoomId;
        this.iSeatId = iSeatId;
        this.eState = eState;
        this.eMIC = eMIC;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetRoomSeatReq other = (SetRoomSeatReq)o;
        return (com.duowan.taf.jce.JceUtil.equals(tId, other.tId) &&
                com.duowan.taf.jce.JceUtil.equals(lRoomId, other.lRoomId) &&
                com.duowan.taf.jce.JceUtil.equals(iSeatId, other.iSeatId) &&
                com.duowan.taf.jce.JceUtil.equals(eState, other.eState) &&
                com.duowan.taf.jce.JceUtil.equals(eMIC, other.eMIC));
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
        // Only the UserId may be omitted; room, seat, state and the last integer are primitives
        // and always written, so a zero seat number is sent explicitly.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lRoomId, 1);
        _os.write(iSeatId, 2);
        _os.write(eState, 3);
        _os.write(eMIC, 4);
    }
    /**
     * Static UserId built once on the first readFrom and shared by every instance, used as the
     * sample type when reading tag 0.
     */
    static UserId cache_tId;

    public void readFrom(com.duowan.taf.jce.JceInputStream _is)
    {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        tId = ((UserId)_is.read(cache_tId, 0, false));
        // These optional reads pass each field's current value as the fallback, so fields missing
        // from the input keep whatever the object held before readFrom.
        lRoomId = _is.read(lRoomId, 1, false);
        iSeatId = _is.read(iSeatId, 2, false);
        eState = _is.read(eState, 3, false);
        eMIC = _is.read(eMIC, 4, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iSeatId, "iSeatId");
        _ds.display(eState, "eState");
        _ds.display(eMIC, "eMIC");
    }

    public String className()
    {
        return "MaiMai.SetRoomSeatReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SetRoomSeatReq";
    }
}
