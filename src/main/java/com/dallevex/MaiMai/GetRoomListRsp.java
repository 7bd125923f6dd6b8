/*
 * Room-list reply: iRoomNum and eType at tags 0 and 1, then two maps keyed by Integer, banners at
 * tag 2 and room entries at tag 3. writeTo drops either map when it is null. readFrom decodes each
 * map through its own static one-entry template, built on first use and shared by every instance.
 * Field order and tag numbers must stay the same in both methods.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class GetRoomListRsp extends JceStruct implements Cloneable {
    static int cache_eType;
    /**
     * Template for tag 2: its single entry, key 0 with a BannerInfo value, gives the key and value
     * types to decode.
     */
    static Map<Integer, BannerInfo> cache_mBanners;
    /**
     * Same role for tag 3, with a RoomElem value.
     */
    static Map<Integer, RoomElem> cache_mRoomList;
    /**
     * Sent under its own tag, so nothing in this struct ties it to the size of mRoomList.
     */
    public int iRoomNum = 0;
    public int eType = 0;
    public Map<Integer, BannerInfo> mBanners = null;
    public Map<Integer, RoomElem> mRoomList = null;

    public String className() {
        return "MaiMai.GetRoomListRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRoomListRsp";
    }

    public GetRoomListRsp() {
    }

    public GetRoomListRsp(int iRoomNum, int eType, Map<Integer, BannerInfo> mBanners, Map<Integer, RoomElem> mRoomList) {
        this.iRoomNum = iRoomNum;
        this.eType = eType;
        this.mBanners = mBanners;
        this.mRoomList = mRoomList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetRoomListRsp other = (GetRoomListRsp) obj;
        return JceUtil.equals(this.iRoomNum, other.iRoomNum) && JceUtil.equals(this.eType, other.eType) && JceUtil.equals(this.mBanners, other.mBanners) && JceUtil.equals(this.mRoomList, other.mRoomList);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRoomNum, 0);
        _os.write(this.eType, 1);
        // Each map is optional on its own; a reply may carry rooms with no banners, or banners
        // with no rooms.
        if (this.mBanners != null) {
            _os.write(this.mBanners, 2);
        }
        if (this.mRoomList != null) {
            _os.write(this.mRoomList, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.iRoomNum = _is.read(this.iRoomNum, 0, false);
        this.eType = _is.read(this.eType, 1, false);
        // Filled only once; key 0 is a type sample, not a real banner index.
        if (cache_mBanners == null) {
            cache_mBanners = new HashMap<>();
            cache_mBanners.put(0, new BannerInfo());
        }
        // The raw Map cast relies on the template above having fixed the key and value types.
        this.mBanners = (Map) _is.read(cache_mBanners, 2, false);
        if (cache_mRoomList == null) {
            cache_mRoomList = new HashMap<>();
            cache_mRoomList.put(0, new RoomElem());
        }
        this.mRoomList = (Map) _is.read(cache_mRoomList, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRoomNum, "iRoomNum");
        _ds.display(this.eType, "eType");
        _ds.display(this.mBanners, "mBanners");
        _ds.display(this.mRoomList, "mRoomList");
    }
}
