/*
 * Holds a gift-sending request (a UserId, a second long id, gift id, gift count, amount and room
 * id) and encodes it as JCE tags 0 to 5. writeTo and readFrom walk the fields in the same tag
 * order, and equals compares all six, so a new field needs a matching tag in writeTo, readFrom,
 * equals and display together.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

/**
 * 送礼请求包
 */

public final class SendGiftReq extends JceStruct implements Cloneable
{
    public UserId tId = null;
    public long lTid = 0L;
    public int iGiftId = 0;
    public int iGiftNum = 0;
    public int iAmount = 0;
    public long lRoomId = 0L;

    public SendGiftReq()
    {
    }

    public SendGiftReq(UserId tId, long lTid, int iGiftId, int iGiftNum, int iAmount, long lRoomId)
    {
        this.tId = tId;
        this.lTid = lTid;
        this.iGiftId = iGiftId;
        this.iGiftNum = iGiftNum;
        this.iAmount = iAmount;
        this.lRoomId = lRoomId;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SendGiftReq other = (SendGiftReq)o;
        return (com.duowan.taf.jce.JceUtil.equals(tId, other.tId) &&
                com.duowan.taf.jce.JceUtil.equals(lTid, other.lTid) &&
                com.duowan.taf.jce.JceUtil.equals(iGiftId, other.iGiftId) &&
                com.duowan.taf.jce.JceUtil.equals(iGiftNum, other.iGiftNum) &&
                com.duowan.taf.jce.JceUtil.equals(iAmount, other.iAmount) &&
                com.duowan.taf.jce.JceUtil.equals(lRoomId, other.lRoomId));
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
        // The nested UserId is written only when set; the five numeric fields are always written,
        // so they reach the reader even when zero.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lTid, 1);
        _os.write(iGiftId, 2);
        _os.write(iGiftNum, 3);
        _os.write(iAmount, 4);
        _os.write(lRoomId, 5);
    }
    /**
     * Static sample UserId created lazily on the first readFrom and shared by all instances; it is
     * passed to the stream as the type to decode tag 0 into.
     */
    static UserId cache_tId;

    public void readFrom(com.duowan.taf.jce.JceInputStream _is)
    {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        tId = ((UserId)_is.read(cache_tId, 0, false));
        // Every read is optional, and each primitive call passes the field's current value, which
        // serves as the fallback when its tag is missing.
        lTid = _is.read(lTid, 1, false);
        iGiftId = _is.read(iGiftId, 2, false);
        iGiftNum = _is.read(iGiftNum, 3, false);
        iAmount = _is.read(iAmount, 4, false);
        lRoomId = _is.read(lRoomId, 5, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lTid, "lTid");
        _ds.display(iGiftId, "iGiftId");
        _ds.display(iGiftNum, "iGiftNum");
        _ds.display(iAmount, "iAmount");
        _ds.display(lRoomId, "lRoomId");
    }

    public String className()
    {
        return "MaiMai.SendGiftReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SendGiftReq";
    }
}
