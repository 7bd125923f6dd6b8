/*
 * Carries one gift event between two room users: a sender and a receiver, each a nested
 * RoomUserInfo, plus a gift id, a count and an amount. writeTo puts the two users at tags 0 and 1,
 * skipping either one when it is null, and writes the three ints at tags 2 to 4. readFrom reads
 * the same tags back. Two static RoomUserInfo templates, made on the first read and shared by
 * every instance, tell the decoder which struct type to build.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 礼物信息
 */
public final class GiftNotify extends JceStruct implements Cloneable
{
    /** 赠送人 */
    public RoomUserInfo tSender = null;
    /** 接受人 */
    public RoomUserInfo tAccepter = null;
    /** 礼物id */
    public int iGiftId = 0;
    /** 礼物数量 */
    public int iGiftNum = 0;
    /** 礼物价格 */
    public int iAmount = 0;

    public String className()
    {
        return "MaiMai.GiftNotify";
    }
    public String fullClassName()
    {
        return "com.dallevex.MaiMai.GiftNotify";
    }
    public GiftNotify()
    {
    }
    /**
     * Keeps the given RoomUserInfo references as they are, so later changes to those objects show
     * through this notice.
     */
    public GiftNotify(
            RoomUserInfo tSender, 
            RoomUserInfo tAccepter, 
            int iGiftId, 
            int iGiftNum, 
            int iAmount
    )
    {
        this.tSender = tSender;
        this.tAccepter = tAccepter;
        this.iGiftId = iGiftId;
        this.iGiftNum = iGiftNum;
        this.iAmount = iAmount;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GiftNotify t = (GiftNotify) o;
        // Equal only when both users compare equal through JceUtil.equals and all three ints
        // match.
        return (
                JceUtil.equals(tSender, t.tSender) && 
                JceUtil.equals(tAccepter, t.tAccepter) && 
                JceUtil.equals(iGiftId, t.iGiftId) && 
                JceUtil.equals(iGiftNum, t.iGiftNum) && 
                JceUtil.equals(iAmount, t.iAmount)
        );
    }

    
    /**
     * Returns 0 for every instance after printing a stack trace, so all notices share one hash.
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
     * Returns the superclass clone; the catch branch leaves the result null when assertions are
     * disabled.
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
        // A null sender or receiver is omitted from the output, while the three ints are always
        // written, even when they are 0.
        if (null != tSender) 
        {
            _os.write(tSender, 0);
        }
        if (null != tAccepter) 
        {
            _os.write(tAccepter, 1);
        }
        _os.write(iGiftId, 2);
        _os.write(iGiftNum, 3);
        _os.write(iAmount, 4);
    }

    static RoomUserInfo cache_tSender;
    static RoomUserInfo cache_tAccepter;
    @Override
    public void readFrom(JceInputStream _is) 
    {
        // Sender and receiver each get their own static template, although both are RoomUserInfo.
        if (null == cache_tSender) 
        {
            cache_tSender = new RoomUserInfo();
        }
        tSender = (RoomUserInfo) _is.read(cache_tSender, 0, false);
        if (null == cache_tAccepter) 
        {
            cache_tAccepter = new RoomUserInfo();
        }
        tAccepter = (RoomUserInfo) _is.read(cache_tAccepter, 1, false);
        // A missing int tag keeps the current field value, which is passed in as the default.
        iGiftId = _is.read(iGiftId, 2, false);
        iGiftNum = _is.read(iGiftNum, 3, false);
        iAmount = _is.read(iAmount, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) 
    {
        // Appends both users and the three ints with their names at the given indent level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tSender, "tSender");
        _ds.display(tAccepter, "tAccepter");
        _ds.display(iGiftId, "iGiftId");
        _ds.display(iGiftNum, "iGiftNum");
        _ds.display(iAmount, "iAmount");
    }

}
