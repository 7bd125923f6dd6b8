/*
 * Describes a request to remove a user. It carries the requester's UserId as a nested struct at
 * tag 0 and the target's uid as a long at tag 1. writeTo skips a null tId, and readFrom reads both
 * tags as optional, using a static UserId template that is created on the first read.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 踢人
 */
public final class KickRoomUsrReq extends JceStruct implements Cloneable
{
    /** 请求信息 */
    public UserId tId = null;
    /** 踢出用户的uid */
    public long lTid = 0L;

    public String className()
    {
        return "MaiMai.KickRoomUsrReq";
    }
    public String fullClassName()
    {
        return "com.dallevex.MaiMai.KickRoomUsrReq";
    }
    public KickRoomUsrReq()
    {
    }
    public KickRoomUsrReq(
            UserId tId, 
            long lTid
    )
    {
        this.tId = tId;
        this.lTid = lTid;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KickRoomUsrReq t = (KickRoomUsrReq) o;
        // Equal only when both the UserId and the target uid match.
        return (
                JceUtil.equals(tId, t.tId) && 
                JceUtil.equals(lTid, t.lTid)
        );
    }

    
    /**
     * Returns 0 for every instance after printing a stack trace.
     */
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
    
    public Object clone()
    {
        Object o = null;
        try
        {
            o =  super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) 
    {
        if (null != tId) 
        {
            _os.write(tId, 0);
        }
        // lTid is always written, so a uid of 0 is still sent.
        _os.write(lTid, 1);
    }

    static UserId cache_tId;
    @Override
    public void readFrom(JceInputStream _is) 
    {
        if (null == cache_tId) 
        {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        // A missing tag 1 leaves lTid at its current value, because that value is passed in as the
        // default.
        lTid = _is.read(lTid, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) 
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lTid, "lTid");
    }

}
