/*
 * Carries the single result code that answers a take-seat request, encoded as Jce tag 0. writeTo
 * always writes eCode, and readFrom reads it back, with the current value as the default when the
 * tag is missing. equals and display consider only that code.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

//上座回应
public final class OnRoomSeatRsp extends JceStruct implements Cloneable {
    static int cache_eCode;
    public int eCode = 0;

    public String className() {
        return "MaiMai.OnRoomSeatRsp";
    }


    public OnRoomSeatRsp() {
    }

    /**
     * Builds a reply with the given code; the no-argument constructor leaves it at 0.
     */
    public OnRoomSeatRsp(int eCode) {
        this.eCode = eCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        OnRoomSeatRsp o = (OnRoomSeatRsp) obj;
        return JceUtil.equals(eCode, o.eCode);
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
        // Tag 0 must match the peer's numbering for this reply, because the stream carries tag
        // numbers, not field names.
        _os.write(eCode, 0);
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.OnRoomSeatRsp";
    }

    public void readFrom(JceInputStream _is) {
        // Reading is optional, so an empty struct leaves eCode unchanged.
        eCode = _is.read(eCode, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eCode, "eCode");
    }

}
