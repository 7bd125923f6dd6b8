/*
 * Carries the single result code that answers a leave-seat request, as Jce tag 0. writeTo always
 * writes eCode, and readFrom restores it, keeping the current value when the tag is missing.
 * equals and display look only at that field.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

//下座回应
public final class OffRoomSeatRsp extends JceStruct implements Cloneable {
    static int cache_eCode;
    public int eCode = 0;

    public String className() {
        return "MaiMai.OffRoomSeatRsp";
    }


    public OffRoomSeatRsp() {
    }

    /**
     * Builds a reply with the given code; the no-argument constructor leaves the code at 0.
     */
    public OffRoomSeatRsp(int eCode) {
        this.eCode = eCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        OffRoomSeatRsp o = (OffRoomSeatRsp) obj;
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

    /**
     * With one primitive field, the encoded struct always holds exactly tag 0, even for the
     * default code 0.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(eCode, 0);
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.OffRoomSeatRsp";
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 here must match the number that writeTo uses and that the peer expects.
        eCode = _is.read(eCode, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eCode, "eCode");
    }

}
