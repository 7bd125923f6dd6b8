/*
 * Encodes a request to leave a room seat: the caller's UserId at Jce tag 0 and a long lTid at tag
 * 1. writeTo skips the id when it is null but always writes lTid. readFrom reads both tags back,
 * building the id from a static template that is created on first use. equals compares both
 * fields, and display prints them in tag order.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

//下座请求
public final class OffRoomSeatReq extends JceStruct implements Cloneable {
    static UserId cache_tId;
    public UserId tId = null;
    public long lTid = 0;

    public String className() {
        return "MaiMai.OffRoomSeatReq";
    }


    public OffRoomSeatReq() {
    }

    public OffRoomSeatReq(UserId tId, long lTid) {
        this.tId = tId;
        this.lTid = lTid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        OffRoomSeatReq o = (OffRoomSeatReq) obj;
        return JceUtil.equals(tId, o.tId) && JceUtil.equals(lTid, o.lTid);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Only the struct member can be null; lTid is written even when it is 0.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lTid, 1);
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.OffRoomSeatReq";
    }

    public void readFrom(JceInputStream _is) {
        // Shared template for tag 0's type, built once on the first readFrom by any instance.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        // A missing tag 1 leaves lTid at its current value, because the field is passed in as the
        // default.
        lTid = _is.read(lTid, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lTid, "lTid");
    }

}
