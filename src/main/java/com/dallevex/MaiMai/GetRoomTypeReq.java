/*
 * Holds a request carrying a long user id and a string, and converts it to and from the JCE tagged
 * binary format of the TAF library. writeTo puts lUid under tag 0 and sUA under tag 1, and
 * readFrom reads the same tags back, so the two methods must keep matching tag numbers for peers
 * to agree.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRoomTypeReq extends JceStruct implements Cloneable {

    public GetRoomTypeReq() {

    }

    public GetRoomTypeReq(long lUid, String sUA) {
        this.lUid = lUid;
        this.sUA = sUA;
    }

    public String className() {
        return "MaiMai.GetRoomTypeReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRoomTypeReq";
    }

    public long lUid = 0L;

    public String sUA = "";

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetRoomTypeReq t = (GetRoomTypeReq) o;
        return (JceUtil.equals(lUid, t.lUid))
                && (JceUtil.equals(sUA, t.sUA));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * For example, new GetRoomTypeReq(42, null) writes only tag 0 with the value 42, because a
     * null sUA is left out.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);
        if (null != sUA) {
            _os.write(sUA, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Passing the current lUid as the default means a stream without tag 0 leaves the field
        // unchanged, since this read is not required.
        lUid = _is.read(lUid, 0, false);

        sUA = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(sUA, "sUA");

    }

}
