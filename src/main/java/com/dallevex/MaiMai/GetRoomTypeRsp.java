/*
 * Holds a response of room type data: a list of RoomTypeInfo plus two maps from Integer keys to
 * RoomTypeInfo and RoomBigTypeInfo, and moves it through the JCE tagged format. writeTo emits the
 * list and maps under tags 0, 1 and 2, skipping any that is null. readFrom decodes the same tags,
 * using static sample containers that are built on its first call and then shared by every
 * instance.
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

public final class GetRoomTypeRsp extends JceStruct implements Cloneable {

    public GetRoomTypeRsp() {

    }

    /**
     * Stores the given collections by reference, so the caller and this object hold the same list
     * and maps.
     */
    public GetRoomTypeRsp(java.util.ArrayList<RoomTypeInfo> vTypes, java.util.Map<Integer, RoomTypeInfo> mAllTypeInfos, java.util.Map<Integer, RoomBigTypeInfo> mAllBigTypeInfos) {
        this.vTypes = vTypes;
        this.mAllTypeInfos = mAllTypeInfos;
        this.mAllBigTypeInfos = mAllBigTypeInfos;
    }

    public String className() {
        return "MaiMai.GetRoomTypeRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRoomTypeRsp";
    }

    public java.util.ArrayList<RoomTypeInfo> vTypes = null;

    public java.util.Map<Integer, RoomTypeInfo> mAllTypeInfos = null;

    public java.util.Map<Integer, RoomBigTypeInfo> mAllBigTypeInfos = null;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetRoomTypeRsp t = (GetRoomTypeRsp) o;
        // Compares each collection through JceUtil.equals, and only objects of exactly this class
        // can match.
        return (JceUtil.equals(vTypes, t.vTypes))
                && (JceUtil.equals(mAllTypeInfos, t.mAllTypeInfos))
                && (JceUtil.equals(mAllBigTypeInfos, t.mAllBigTypeInfos));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != vTypes) {
            _os.write(vTypes, 0);
        }
        if (null != mAllTypeInfos) {
            _os.write(mAllTypeInfos, 1);
        }
        if (null != mAllBigTypeInfos) {
            _os.write(mAllBigTypeInfos, 2);
        }
    }

    /**
     * Sample list holding one RoomTypeInfo, passed to the stream so it knows which element type
     * tag 0 holds.
     */
    static ArrayList<RoomTypeInfo> cache_vTypes;

    static Map<Integer, RoomTypeInfo> cache_mAllTypeInfos;

    static Map<Integer, RoomBigTypeInfo> cache_mAllBigTypeInfos;

    public void readFrom(JceInputStream _is) {
        // The samples are built lazily on the first readFrom; the single key 0 and the fresh value
        // objects only show the stream the key and value types, not real data.
        if (null == cache_vTypes) {
            cache_vTypes = new java.util.ArrayList<RoomTypeInfo>();
            RoomTypeInfo typeInfo = new RoomTypeInfo();
            cache_vTypes.add(typeInfo);
        }
        // The unchecked cast relies on the stream returning a container of the sample's type; the
        // read is not required, so a missing tag 0 does not stop decoding.
        vTypes = (java.util.ArrayList<RoomTypeInfo>) _is.read(cache_vTypes, 0, false);

        if (null == cache_mAllTypeInfos) {
            cache_mAllTypeInfos = new HashMap<Integer, RoomTypeInfo>();
            Integer typeKey = 0;
            RoomTypeInfo typeValue = new RoomTypeInfo();
            cache_mAllTypeInfos.put(typeKey, typeValue);
        }
        mAllTypeInfos = (java.util.Map<Integer, RoomTypeInfo>) _is.read(cache_mAllTypeInfos, 1, false);

        if (null == cache_mAllBigTypeInfos) {
            cache_mAllBigTypeInfos = new HashMap<Integer, RoomBigTypeInfo>();
            Integer bigTypeKey = 0;
            RoomBigTypeInfo bigTypeValue = new RoomBigTypeInfo();
            cache_mAllBigTypeInfos.put(bigTypeKey, bigTypeValue);
        }
        mAllBigTypeInfos = (java.util.Map<Integer, RoomBigTypeInfo>) _is.read(cache_mAllBigTypeInfos, 2, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vTypes, "vTypes");
        _ds.display(mAllTypeInfos, "mAllTypeInfos");
        _ds.display(mAllBigTypeInfos, "mAllBigTypeInfos");

    }

}
