/*
 * Holds one user-card response and converts it to and from the Jce tagged binary format. The
 * response has a nested UserInfo, several ids, two strings, two counts, a photo list, an
 * Integer-to-Integer gift map, a relation code and a gift-detail list. writeTo emits each of the
 * twelve fields under a fixed tag from 0 to 11, and readFrom reads the same tags back, so the two
 * methods and the peer must keep the same numbering. readFrom relies on static template objects,
 * built on first use and shared by all instances, to tell the stream which nested types to
 * construct.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 麦嘚用户名片
 */
public final class GetUsrCardRsp extends JceStruct implements Cloneable
{
    /** 主播的用户信息 */
    public UserInfo tInfo = null;
    /** 主播的麦嘚id */
    public long lMMId = 0L;
    /** 主播的麦嘚房间id */
    public long lMRoomId = 0L;
    /** 麦嘚房间名称 */
    public String sMRoomName = "";
    /** 主播当前直播房间id */
    public long lInRoomId = 0L;
    /** 主播截图封面 */
    public String sInRoomCoverUrl = "";
    /** 主播的关注数 */
    public int iAttentionNum = 0;
    /** 主播的粉丝数 */
    public int iFansNum = 0;
    /** 主播的相册 */
    public ArrayList<UsrPhoto> vPhotos = null;
    /** 本用户给主播送礼物情况 */
    public Map<Integer, Integer> mGifts = null;
    /** 关系 */
    public int eRela = 0;
    /** 本用户赠送的礼物明细 */
    public ArrayList<GiftInfo> vGiftInfos = null;

    public String className()
    {
        return "MaiMai.GetUsrCardRsp";
    }
    public String fullClassName()
    {
        return "com.dallevex.MaiMai.GetUsrCardRsp";
    }
    public GetUsrCardRsp()
    {
    }
    /**
     * Stores each argument as given with plain assignment, so the caller's list and map objects
     * become this response's fields without being copied.
     */
    public GetUsrCardRsp(
            UserInfo tInfo, 
            long lMMId, 
            long lMRoomId, 
            String sMRoomName, 
            long lInRoomId, 
            String sInRoomCoverUrl, 
            int iAttentionNum, 
            int iFansNum, 
            ArrayList<UsrPhoto> vPhotos, 
            Map<Integer, Integer> mGifts, 
            int eRela, 
            ArrayList<GiftInfo> vGiftInfos
    )
    {
        this.tInfo = tInfo;
        this.lMMId = lMMId;
        this.lMRoomId = lMRoomId;
        this.sMRoomName = sMRoomName;
        this.lInRoomId = lInRoomId;
        this.sInRoomCoverUrl = sInRoomCoverUrl;
        this.iAttentionNum = iAttentionNum;
        this.iFansNum = iFansNum;
        this.vPhotos = vPhotos;
        this.mGifts = mGifts;
        this.eRela = eRela;
        this.vGiftInfos = vGiftInfos;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Accepts only another GetUsrCardRsp; null and any other type give false before the
        // field-by-field comparison with JceUtil.equals.
        if (o == null || getClass() != o.getClass()) return false;
        GetUsrCardRsp t = (GetUsrCardRsp) o;
        return (
                JceUtil.equals(tInfo, t.tInfo) && 
                JceUtil.equals(lMMId, t.lMMId) && 
                JceUtil.equals(lMRoomId, t.lMRoomId) && 
                JceUtil.equals(sMRoomName, t.sMRoomName) && 
                JceUtil.equals(lInRoomId, t.lInRoomId) && 
                JceUtil.equals(sInRoomCoverUrl, t.sInRoomCoverUrl) && 
                JceUtil.equals(iAttentionNum, t.iAttentionNum) && 
                JceUtil.equals(iFansNum, t.iFansNum) && 
                JceUtil.equals(vPhotos, t.vPhotos) && 
                JceUtil.equals(mGifts, t.mGifts) && 
                JceUtil.equals(eRela, t.eRela) && 
                JceUtil.equals(vGiftInfos, t.vGiftInfos)
        );
    }

    
    /**
     * Returns 0 for every instance after printing the stack trace of a locally thrown exception,
     * so equal objects share a hash and all instances fall into one hash bucket.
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
     * Returns the superclass clone. If that throws CloneNotSupportedException, the assertion fails
     * only when assertions are enabled; otherwise null is returned.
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
        // A null reference field is skipped, so its tag is absent from the output, while the long
        // and int fields are always written, even when they are 0.
        if (null != tInfo) 
        {
            _os.write(tInfo, 0);
        }
        _os.write(lMMId, 1);
        _os.write(lMRoomId, 2);
        if (null != sMRoomName) 
        {
            _os.write(sMRoomName, 3);
        }
        _os.write(lInRoomId, 4);
        if (null != sInRoomCoverUrl) 
        {
            _os.write(sInRoomCoverUrl, 5);
        }
        _os.write(iAttentionNum, 6);
        _os.write(iFansNum, 7);
        if (null != vPhotos) 
        {
            _os.write(vPhotos, 8);
        }
        if (null != mGifts) 
        {
            _os.write(mGifts, 9);
        }
        _os.write(eRela, 10);
        if (null != vGiftInfos) 
        {
            _os.write(vGiftInfos, 11);
        }
    }

    static int cache_eRela;
    static UserInfo cache_tInfo;
    static ArrayList<UsrPhoto> cache_vPhotos;
    static Map<Integer, Integer> cache_mGifts;
    static ArrayList<GiftInfo> cache_vGiftInfos;
    @Override
    public void readFrom(JceInputStream _is) 
    {
        // The template is built once and kept static; the stream uses it only to know that tag 0
        // holds a UserInfo struct.
        if (null == cache_tInfo) 
        {
            cache_tInfo = new UserInfo();
        }
        // Every tag is read with the optional flag false, so a missing tag does not stop decoding;
        // for the numeric fields the current value is passed in as the default and is kept when
        // the tag is absent.
        tInfo = (UserInfo) _is.read(cache_tInfo, 0, false);
        lMMId = _is.read(lMMId, 1, false);
        lMRoomId = _is.read(lMRoomId, 2, false);
        sMRoomName = _is.readString(3, false);
        lInRoomId = _is.read(lInRoomId, 4, false);
        sInRoomCoverUrl = _is.readString(5, false);
        iAttentionNum = _is.read(iAttentionNum, 6, false);
        iFansNum = _is.read(iFansNum, 7, false);
        // A one-element list marks UsrPhoto as the element type for the list decoder at tag 8; the
        // element is a template, and the decoded list replaces vPhotos.
        if (null == cache_vPhotos) 
        {
            cache_vPhotos = new ArrayList<UsrPhoto>();
            UsrPhoto _tmp_cache_vPhotos = new UsrPhoto();
            cache_vPhotos.add(_tmp_cache_vPhotos);
        }
        vPhotos = (ArrayList<UsrPhoto>) _is.read(cache_vPhotos, 8, false);
        if (null == cache_mGifts) 
        {
            // The single 0 to 0 entry only tells the map decoder that both keys and values at tag
            // 9 are Integer.
            cache_mGifts = new HashMap<Integer, Integer>();
            Integer _tmp_cache_mGifts_k0 = 0;
            Integer _tmp_cache_mGifts_v0 = 0;
            cache_mGifts.put(_tmp_cache_mGifts_k0, _tmp_cache_mGifts_v0);
        }
        mGifts = (Map<Integer, Integer>) _is.read(cache_mGifts, 9, false);
        eRela = _is.read(eRela, 10, false);
        // Uses the same one-element template pattern as vPhotos, here marking GiftInfo as the
        // element type at tag 11.
        if (null == cache_vGiftInfos) 
        {
            cache_vGiftInfos = new ArrayList<GiftInfo>();
            GiftInfo _tmp_cache_vGiftInfos = new GiftInfo();
            cache_vGiftInfos.add(_tmp_cache_vGiftInfos);
        }
        vGiftInfos = (ArrayList<GiftInfo>) _is.read(cache_vGiftInfos, 11, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) 
    {
        // Appends every field with its name to the builder, indented by the given level, in the
        // same order as the tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tInfo, "tInfo");
        _ds.display(lMMId, "lMMId");
        _ds.display(lMRoomId, "lMRoomId");
        _ds.display(sMRoomName, "sMRoomName");
        _ds.display(lInRoomId, "lInRoomId");
        _ds.display(sInRoomCoverUrl, "sInRoomCoverUrl");
        _ds.display(iAttentionNum, "iAttentionNum");
        _ds.display(iFansNum, "iFansNum");
        _ds.display(vPhotos, "vPhotos");
        _ds.display(mGifts, "mGifts");
        _ds.display(eRela, "eRela");
        _ds.display(vGiftInfos, "vGiftInfos");
    }

}
