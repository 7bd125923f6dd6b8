/*
 * Paged room-list request: lUid, eType, iPos and iLen at tags 0 to 3, then the string sUA at tag
 * 4. Every field is a number or a string, so no decode templates are needed. writeTo omits tag 4
 * when sUA is null. readFrom reads that tag with readString rather than passing a current value as
 * a fallback.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRoomListReq extends JceStruct implements Cloneable {
    static int cache_eType;
    public long lUid = 0L;
    public int eType = 0;
    public int iPos = 0;
    public int iLen = 0;
    /**
     * Starts as the empty string, so a fresh instance still writes tag 4; only an explicit null
     * drops it.
     */
    public String sUA = "";

    public String className() {
        return "MaiMai.GetRoomListReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRoomListReq";
    }

    public GetRoomListReq() {
    }

    public GetRoomListReq(long lUid, int eType, int iPos, int iLen, String sUA) {
        this.lUid = lUid;
        this.eType = eType;
        this.iPos = iPos;
        this.iLen = iLen;
        this.sUA = sUA;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetRoomListReq other = (GetRoomListReq) obj;
        // sUA takes part in equality, so two requests that differ only in that string are unequal.
        return JceUtil.equals(this.lUid, other.lUid) && JceUtil.equals(this.eType, other.eType) && JceUtil.equals(this.iPos, other.iPos) && JceUtil.equals(this.iLen, other.iLen) && JceUtil.equals(this.sUA, other.sUA);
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
        _os.write(this.lUid, 0);
        _os.write(this.eType, 1);
        // Paging is sent as a start position and a length, for example iPos 20 with iLen 10, and
        // the meaning of those values is left to the receiver.
        _os.write(this.iPos, 2);
        _os.write(this.iLen, 3);
        if (this.sUA != null) {
            _os.write(this.sUA, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.lUid = _is.read(this.lUid, 0, false);
        this.eType = _is.read(this.eType, 1, false);
        this.iPos = _is.read(this.iPos, 2, false);
        this.iLen = _is.read(this.iLen, 3, false);
        // Unlike the numeric reads, no current value is passed in, so what an absent tag 4 yields
        // is whatever readString returns, not the previous sUA.
        this.sUA = _is.readString(4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUid, "lUid");
        _ds.display(this.eType, "eType");
        _ds.display(this.iPos, "iPos");
        _ds.display(this.iLen, "iLen");
        _ds.display(this.sUA, "sUA");
    }
}
