/*
 * Reply struct for a room-lock query: bLocked at tag 0, eCode at tag 1 and iTime at tag 2. writeTo
 * writes all three unconditionally and readFrom reads them back from the same tags. bLocked starts
 * true, so a fresh instance that reads a message lacking tag 0 reports locked.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRoomLockRsp extends JceStruct implements Cloneable {
    static int cache_eCode;
    /**
     * The default matters: an absent tag 0 keeps true, while eCode and iTime fall back to 0.
     */
    public boolean bLocked = true;
    public int eCode = 0;
    public int iTime = 0;

    public String className() {
        return "MaiMai.GetRoomLockRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRoomLockRsp";
    }

    public GetRoomLockRsp() {
    }

    public GetRoomLockRsp(boolean bLocked, int eCode, int iTime) {
        this.bLocked = bLocked;
        this.eCode = eCode;
        this.iTime = iTime;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetRoomLockRsp other = (GetRoomLockRsp) obj;
        // All three fields must match for two replies to be equal.
        return JceUtil.equals(this.bLocked, other.bLocked) && JceUtil.equals(this.eCode, other.eCode) && JceUtil.equals(this.iTime, other.iTime);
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
        // The order bLocked, eCode, iTime differs from GetRoomInfoRsp, where the code comes first;
        // each struct's own tags are what count.
        _os.write(this.bLocked, 0);
        _os.write(this.eCode, 1);
        _os.write(this.iTime, 2);
    }

    public void readFrom(JceInputStream _is) {
        // Each read passes the current value, which the stream returns when the tag is missing, so
        // a reused instance keeps the previous message's values for any absent tags.
        this.bLocked = _is.read(this.bLocked, 0, false);
        this.eCode = _is.read(this.eCode, 1, false);
        this.iTime = _is.read(this.iTime, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.bLocked, "bLocked");
        _ds.display(this.eCode, "eCode");
        _ds.display(this.iTime, "iTime");
    }
}
