/*
 * Holds one gift record, made up of an id, a count, a price, a time and a URL string, and
 * serializes it in the Jce tagged format under tags 0 to 4. writeTo and readFrom must keep the
 * same tag for each field. The four ints are always written, while a null URL is left out of the
 * output.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 礼物消息
 */
public final class GiftInfo extends JceStruct implements Cloneable
{
    /** 礼物id */
    public int iGiftId = 0;
    /** 礼物数量 */
    public int iGiftNum = 0;
    /** 礼物价格 */
    public int iGiftPrice = 0;
    /** 送礼时间 */
    public int iTime = 0;
    /** 礼物url */
    public String sUrl = "";

    public String className()
    {
        return "MaiMai.GiftInfo";
    }
    public String fullClassName()
    {
        return "com.dallevex.MaiMai.GiftInfo";
    }
    public GiftInfo()
    {
    }
    public GiftInfo(
            int iGiftId, 
            int iGiftNum, 
            int iGiftPrice, 
            int iTime, 
            String sUrl
    )
    {
        this.iGiftId = iGiftId;
        this.iGiftNum = iGiftNum;
        this.iGiftPrice = iGiftPrice;
        this.iTime = iTime;
        this.sUrl = sUrl;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GiftInfo t = (GiftInfo) o;
        // Two records are equal only when the other object is a GiftInfo and all five fields
        // match.
        return (
                JceUtil.equals(iGiftId, t.iGiftId) && 
                JceUtil.equals(iGiftNum, t.iGiftNum) && 
                JceUtil.equals(iGiftPrice, t.iGiftPrice) && 
                JceUtil.equals(iTime, t.iTime) && 
                JceUtil.equals(sUrl, t.sUrl)
        );
    }

    
    /**
     * Always returns 0 after printing a stack trace, so every GiftInfo gets the same hash.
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
        _os.write(iGiftId, 0);
        _os.write(iGiftNum, 1);
        _os.write(iGiftPrice, 2);
        _os.write(iTime, 3);
        // Only the URL can be null here; skipping it means tag 4 is missing from the output and is
        // handled by the optional read in readFrom.
        if (null != sUrl) 
        {
            _os.write(sUrl, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) 
    {
        // Each tag is optional. A missing numeric tag keeps the field's current value, because
        // that value is passed in as the default; for a fresh object that value is 0.
        iGiftId = _is.read(iGiftId, 0, false);
        iGiftNum = _is.read(iGiftNum, 1, false);
        iGiftPrice = _is.read(iGiftPrice, 2, false);
        iTime = _is.read(iTime, 3, false);
        sUrl = _is.readString(4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) 
    {
        // Appends the five fields with their names at the given indent level, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iGiftId, "iGiftId");
        _ds.display(iGiftNum, "iGiftNum");
        _ds.display(iGiftPrice, "iGiftPrice");
        _ds.display(iTime, "iTime");
        _ds.display(sUrl, "sUrl");
    }

}
