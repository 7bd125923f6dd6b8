/*
 * Request struct holding two longs, lRoomId at tag 0 and lUid at tag 1, which writeTo writes and
 * readFrom reads back on the same tags. No field is optional and none needs a decode template, so
 * both methods always handle both tags.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRoomLockReq extends JceStruct implements Cloneable {
    public long lRoomId = 0L;
    public long lUid = 0L;

    public String className() {
        return "MaiMai.GetRoomLockReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRoomLockReq";
    }

    public GetRoomLockReq() {
    }

    public GetRoomLockReq(long lRoomId, long lUid) {
        this.lRoomId = lRoomId;
        this.lUid = lUid;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetRoomLockReq other = (GetRoomLockReq) obj;
        // Equality uses both ids, while hashCode returns 0 for every instance.
        return JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.lUid, other.lUid);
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
        // Both ids are written even when 0, so a receiver cannot tell an unset id from an explicit
        // 0.
        _os.write(this.lRoomId, 0);
        _os.write(this.lUid, 1);
    }

    /**
     * Neither tag is required; a missing one keeps the current value, which is 0 on a fresh
     * instance.
     */
    public void readFrom(JceInputStream _is) {
        this.lRoomId = _is.read(this.lRoomId, 0, false);
        this.lUid = _is.read(this.lUid, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lUid, "lUid");
    }
}
