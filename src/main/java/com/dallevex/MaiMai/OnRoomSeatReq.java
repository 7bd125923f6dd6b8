/*
 * Encodes a request to take a room seat: the caller's UserId at Jce tag 0, a long lTid at tag 1
 * and iSeatId at tag 2. It follows the same layout as the leave-seat request with the seat number
 * added. writeTo omits only a null id, and readFrom reads the tags in the same order, using a
 * lazily built static UserId template for tag 0. equals compares all three fields, and display
 * prints them in tag order.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 上座请求
public final class OnRoomSeatReq extends JceStruct implements Cloneable {
    static UserId cache_tId;
    public UserId tId = null;
    public long lTid = 0;
    public int iSeatId = 0;

    public String className() {
        return "MaiMai.OnRoomSeatReq";
    }


    public OnRoomSeatReq() {
    }

    /**
     * Sets all three fields; the no-argument constructor leaves tId null, so writeTo would then
     * omit tag 0.
     */
    public OnRoomSeatReq(UserId tId, long lTid, int iSeatId) {
        this.tId = tId;
        this.lTid = lTid;
        this.iSeatId = iSeatId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        OnRoomSeatReq o = (OnRoomSeatReq) obj;
        return JceUtil.equals(tId, o.tId) && JceUtil.equals(lTid, o.lTid)
                && JceUtil.equals(iSeatId, o.iSeatId);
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
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lTid, 1);
        // Both primitives are always written, so seat 0 is sent explicitly under tag 2.
        _os.write(iSeatId, 2);
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.OnRoomSeatReq";
    }

    public void readFrom(JceInputStream _is) {
        // The template is created only once and shared across instances; it only tells the reader
        // the struct type of tag 0.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        // A missing optional tag leaves lTid and iSeatId at their current values, which are 0 on a
        // new object.
        lTid = _is.read(lTid, 1, false);
        iSeatId = _is.read(iSeatId, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lTid, "lTid");
        _ds.display(iSeatId, "iSeatId");
    }

}
