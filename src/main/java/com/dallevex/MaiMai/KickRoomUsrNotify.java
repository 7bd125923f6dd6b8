/*
 * Carries the outcome of removing a user from a room: the affected user, a result code and the
 * operator, with both users as nested RoomUserInfo structs. The fields travel under Jce tags 0, 1
 * and 2 in that order, and a null user is left out on write. readFrom creates static templates on
 * first use, which tell the decoder the struct type at tags 0 and 2.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 用户踢出房间消息响应
 */
public final class KickRoomUsrNotify extends JceStruct implements Cloneable
{
    /** 被踢人 */
    public RoomUserInfo tInfo = null;
    /** 处理结果 */
    public int iRetCd = 0;
    /** 操作人 */
    public RoomUserInfo tOPerator = null;

    public String className()
    {
        return "MaiMai.KickRoomUsrNotify";
    }
    public String fullClassName()
    {
        return "com.dallevex.MaiMai.KickRoomUsrNotify";
    }
    public KickRoomUsrNotify()
    {
    }
    public KickRoomUsrNotify(
            RoomUserInfo tInfo, 
            int iRetCd, 
            RoomUserInfo tOPerator
    )
    {
        this.tInfo = tInfo;
        this.iRetCd = iRetCd;
        this.tOPerator = tOPerator;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KickRoomUsrNotify t = (KickRoomUsrNotify) o;
        // Equal only when both users and the result code match.
        return (
                JceUtil.equals(tInfo, t.tInfo) && 
                JceUtil.equals(iRetCd, t.iRetCd) && 
                JceUtil.equals(tOPerator, t.tOPerator)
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
    
    /**
     * Returns the superclass clone, or null if cloning is refused while assertions are disabled.
     */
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
        if (null != tInfo) 
        {
            _os.write(tInfo, 0);
        }
        // The result code is written unconditionally, so a 0 is sent as a real value rather than
        // left out.
        _os.write(iRetCd, 1);
        if (null != tOPerator) 
        {
            _os.write(tOPerator, 2);
        }
    }

    static RoomUserInfo cache_tInfo;
    static RoomUserInfo cache_tOPerator;
    @Override
    public void readFrom(JceInputStream _is) 
    {
        if (null == cache_tInfo) 
        {
            cache_tInfo = new RoomUserInfo();
        }
        tInfo = (RoomUserInfo) _is.read(cache_tInfo, 0, false);
        // If tag 1 is absent, iRetCd keeps its current value, which is 0 for a new object.
        iRetCd = _is.read(iRetCd, 1, false);
        if (null == cache_tOPerator) 
        {
            cache_tOPerator = new RoomUserInfo();
        }
        tOPerator = (RoomUserInfo) _is.read(cache_tOPerator, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) 
    {
        // Appends the three fields with their names at the given indent level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tInfo, "tInfo");
        _ds.display(iRetCd, "iRetCd");
        _ds.display(tOPerator, "tOPerator");
    }

}
