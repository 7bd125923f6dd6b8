/*
 * Two-field request struct: an optional UserId at tag 0 and a long lTid at tag 1, written by
 * writeTo and read by readFrom on matching tags. Decoding tag 0 goes through a static UserId
 * template that is created on first use and then shared across all instances.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRoomInfoReq extends JceStruct implements Cloneable {
    static UserId cache_tId;
    public UserId tId = null;
    public long lTid = 0L;

    public String className() {
        return "MaiMai.GetRoomInfoReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRoomInfoReq";
    }

    public GetRoomInfoReq() {
    }

    public GetRoomInfoReq(UserId tId, long lTid) {
        this.tId = tId;
        this.lTid = lTid;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetRoomInfoReq other = (GetRoomInfoReq) obj;
        return JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.lTid, other.lTid);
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
        // A null tId produces no tag 0; lTid is always written and goes out as 0 when unset.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lTid, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Lazy creation keeps the template to one object across all decodes.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(cache_tId, 0, false);
        // lTid is not required, so an absent tag 1 keeps the field's current value.
        this.lTid = _is.read(this.lTid, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lTid, "lTid");
    }
}
