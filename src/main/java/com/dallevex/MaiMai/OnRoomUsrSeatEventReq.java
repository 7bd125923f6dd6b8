/*
 * Carries a room event with the room id at Jce tag 0 and, at tag 1, a map from Long keys to
 * Integer values. writeTo always writes the id and writes the map only when it is non-null.
 * readFrom reads the id, then reads the map using a static template map whose one sample entry
 * supplies the element types. That template is built on the first readFrom and shared by all
 * instances. equals compares both fields, and display prints them.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

// 用户上座事件
public final class OnRoomUsrSeatEventReq extends JceStruct implements Cloneable {
    /**
     * Template only: its single 0 to 0 entry is never written by writeTo, and mUsrSeat receives
     * the map that the reader returns.
     */
    static Map<Long, Integer> cache_mUsrSeat;
    public long lRoomId = 0;
    public Map<Long, Integer> mUsrSeat = null;

    public String className() {
        return "MaiMai.OnRoomUsrSeatEventReq";
    }


    public OnRoomUsrSeatEventReq() {
    }

    public OnRoomUsrSeatEventReq(long lRoomId, Map<Long, Integer> mUsrSeat) {
        this.lRoomId = lRoomId;
        this.mUsrSeat = mUsrSeat;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        OnRoomUsrSeatEventReq o = (OnRoomUsrSeatEventReq) obj;
        return JceUtil.equals(lRoomId, o.lRoomId) && JceUtil.equals(mUsrSeat, o.mUsrSeat);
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
        _os.write(lRoomId, 0);
        if (null != mUsrSeat) {
            // An empty map is still written; only null omits tag 1.
            _os.write(mUsrSeat, 1);
        }
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.OnRoomUsrSeatEventReq";
    }

    public void readFrom(JceInputStream _is) {
        lRoomId = _is.read(lRoomId, 0, false);
        if (cache_mUsrSeat == null) {
            // sample entry tells the reader the map's key and value types
            cache_mUsrSeat = new HashMap<Long, Integer>();
            // The sample values are typed long and int, so autoboxing produces a Long key and an
            // Integer value, the types the reader must reproduce for entries.
            long sampleKey = 0;
            int sampleValue = 0;
            cache_mUsrSeat.put(sampleKey, sampleValue);
        }
        // The cast is unchecked; entry types follow the template's sample entry, so changing those
        // sample types changes what ends up in mUsrSeat.
        mUsrSeat = (Map<Long, Integer>) _is.read(cache_mUsrSeat, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(mUsrSeat, "mUsrSeat");
    }

}
