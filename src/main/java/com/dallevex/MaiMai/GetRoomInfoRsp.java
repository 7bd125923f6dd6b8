/*
 * Room-info reply struct: eCode at tag 0, an optional RoomInfo at tag 1, iTime at tag 2 and
 * bNewRoom at tag 3. writeTo skips tag 1 when tRoomInfo is null. readFrom decodes it against a
 * static RoomInfo template built on first use. Unlike the numeric fields, which start at 0,
 * bNewRoom starts true.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRoomInfoRsp extends JceStruct implements Cloneable {
    static int cache_eCode;
    /**
     * Shared by all instances; it only fixes the type decoded for tag 1.
     */
    static RoomInfo cache_tRoomInfo;
    public int eCode = 0;
    public RoomInfo tRoomInfo = null;
    public int iTime = 0;
    /**
     * Starts true, so a fresh instance reading a message without tag 3 still reports a new room.
     */
    public boolean bNewRoom = true;

    public String className() {
        return "MaiMai.GetRoomInfoRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRoomInfoRsp";
    }

    public GetRoomInfoRsp() {
    }

    public GetRoomInfoRsp(int eCode, RoomInfo tRoomInfo, int iTime, boolean bNewRoom) {
        this.eCode = eCode;
        this.tRoomInfo = tRoomInfo;
        this.iTime = iTime;
        this.bNewRoom = bNewRoom;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetRoomInfoRsp other = (GetRoomInfoRsp) obj;
        return JceUtil.equals(this.eCode, other.eCode) && JceUtil.equals(this.tRoomInfo, other.tRoomInfo) && JceUtil.equals(this.iTime, other.iTime) && JceUtil.equals(this.bNewRoom, other.bNewRoom);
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
        _os.write(this.eCode, 0);
        // Only the nested room struct is optional; the other three fields always go out.
        if (this.tRoomInfo != null) {
            _os.write(this.tRoomInfo, 1);
        }
        _os.write(this.iTime, 2);
        // Booleans are written on every call, so false still appears under tag 3 and is not
        // confused with an absent tag.
        _os.write(this.bNewRoom, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.eCode = _is.read(this.eCode, 0, false);
        if (cache_tRoomInfo == null) {
            cache_tRoomInfo = new RoomInfo();
        }
        this.tRoomInfo = (RoomInfo) _is.read(cache_tRoomInfo, 1, false);
        this.iTime = _is.read(this.iTime, 2, false);
        // The current bNewRoom is the fallback, so reusing an instance carries over the previous
        // value when tag 3 is missing.
        this.bNewRoom = _is.read(this.bNewRoom, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eCode, "eCode");
        _ds.display(this.tRoomInfo, "tRoomInfo");
        _ds.display(this.iTime, "iTime");
        _ds.display(this.bNewRoom, "bNewRoom");
    }
}
