/*
 * Holds a response for a room list: two int counts, an int list kind, a RoomTypeInfo struct and a
 * list of RoomElem, and moves it through the JCE tagged format. writeTo writes the ints under tags
 * 0, 1 and 4 every time and the struct and list under tags 2 and 3 only when non-null. readFrom
 * reads tags 0 to 4 in order, decoding the struct and list against static samples that are built
 * on its first call and shared across instances.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetTypeRoomListRsp extends JceStruct implements Cloneable {

    public GetTypeRoomListRsp() {

    }

    /**
     * Keeps the given RoomTypeInfo and list by reference, with no copying.
     */
    public GetTypeRoomListRsp(int iRoomNum, int eListType, RoomTypeInfo tTypeInfo, java.util.ArrayList<RoomElem> vRoomList, int iAllUsrNum) {
        this.iRoomNum = iRoomNum;
        this.eListType = eListType;
        this.tTypeInfo = tTypeInfo;
        this.vRoomList = vRoomList;
        this.iAllUsrNum = iAllUsrNum;
    }

    public String className() {
        return "MaiMai.GetTypeRoomListRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetTypeRoomListRsp";
    }

    public int iRoomNum = 0;

    public int eListType = 0;

    public RoomTypeInfo tTypeInfo = null;

    public java.util.ArrayList<RoomElem> vRoomList = null;

    public int iAllUsrNum = 0;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetTypeRoomListRsp t = (GetTypeRoomListRsp) o;
        return (JceUtil.equals(iRoomNum, t.iRoomNum))
                && (JceUtil.equals(eListType, t.eListType))
                && (JceUtil.equals(tTypeInfo, t.tTypeInfo))
                && (JceUtil.equals(vRoomList, t.vRoomList))
                && (JceUtil.equals(iAllUsrNum, t.iAllUsrNum));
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

    /**
     * iAllUsrNum has its own tag 4 after two optional fields, so a reader finds it by tag whether
     * or not tags 2 and 3 were sent.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(iRoomNum, 0);
        _os.write(eListType, 1);
        if (null != tTypeInfo) {
            _os.write(tTypeInfo, 2);
        }
        if (null != vRoomList) {
            _os.write(vRoomList, 3);
        }
        _os.write(iAllUsrNum, 4);
    }

    static int cache_eListType;

    static RoomTypeInfo cache_tTypeInfo;

    static java.util.ArrayList<RoomElem> cache_vRoomList;

    public void readFrom(JceInputStream _is) {
        iRoomNum = _is.read(iRoomNum, 0, false);

        eListType = _is.read(eListType, 1, false);

        // Lazily created sample telling the stream to decode tag 2 as a RoomTypeInfo.
        if (null == cache_tTypeInfo) {
            cache_tTypeInfo = new RoomTypeInfo();
        }
        tTypeInfo = (RoomTypeInfo) _is.read(cache_tTypeInfo, 2, false);

        if (null == cache_vRoomList) {
            // The one-element sample list tells the stream the element type for tag 3.
            cache_vRoomList = new java.util.ArrayList<RoomElem>();
            RoomElem roomElem = new RoomElem();
            cache_vRoomList.add(roomElem);
        }
        vRoomList = (java.util.ArrayList<RoomElem>) _is.read(cache_vRoomList, 3, false);

        // As with the other ints, the current value is the fallback when tag 4 is absent.
        iAllUsrNum = _is.read(iAllUsrNum, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRoomNum, "iRoomNum");
        _ds.display(eListType, "eListType");
        _ds.display(tTypeInfo, "tTypeInfo");
        _ds.display(vRoomList, "vRoomList");
        _ds.display(iAllUsrNum, "iAllUsrNum");

    }

}
