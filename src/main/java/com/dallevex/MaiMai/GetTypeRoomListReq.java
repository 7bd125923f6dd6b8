/*
 * Holds a request for a list of rooms: a user id, two int selectors, an iPos and iLen pair and a
 * string, and serializes it in JCE tagged form. writeTo emits tags 0 through 5 in field order,
 * dropping sUA only when it is null, and readFrom reads them back under the same numbers, so the
 * two sets of tags must change together.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetTypeRoomListReq extends JceStruct implements Cloneable {

    public GetTypeRoomListReq() {

    }

    public GetTypeRoomListReq(long lUid, int eListType, int eRoomType, int iPos, int iLen, String sUA) {
        this.lUid = lUid;
        this.eListType = eListType;
        this.eRoomType = eRoomType;
        this.iPos = iPos;
        this.iLen = iLen;
        this.sUA = sUA;
    }

    public String className() {
        return "MaiMai.GetTypeRoomListReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetTypeRoomListReq";
    }

    public long lUid = 0L;

    public int eListType = 0;

    public int eRoomType = 0;

    public int iPos = 0;

    public int iLen = 0;

    public String sUA = "";

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetTypeRoomListReq t = (GetTypeRoomListReq) o;
        // Each of the six fields must match through JceUtil.equals, and the other object must be
        // of exactly this class.
        return (JceUtil.equals(lUid, t.lUid))
                && (JceUtil.equals(eListType, t.eListType))
                && (JceUtil.equals(eRoomType, t.eRoomType))
                && (JceUtil.equals(iPos, t.iPos))
                && (JceUtil.equals(iLen, t.iLen))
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
     * The five numeric fields are written even at 0; for example a request with iPos 20, iLen 10
     * and sUA null yields tags 0 to 4 only.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);
        _os.write(eListType, 1);
        _os.write(eRoomType, 2);
        _os.write(iPos, 3);
        _os.write(iLen, 4);
        if (null != sUA) {
            _os.write(sUA, 5);
        }
    }

    static int cache_eListType;

    static int cache_eRoomType;

    /**
     * Each numeric read passes the field's current value as its default, so tags missing from the
     * stream leave those fields as they were.
     */
    public void readFrom(JceInputStream _is) {
        lUid = _is.read(lUid, 0, false);

        eListType = _is.read(eListType, 1, false);

        eRoomType = _is.read(eRoomType, 2, false);

        iPos = _is.read(iPos, 3, false);

        iLen = _is.read(iLen, 4, false);

        sUA = _is.readString(5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(eListType, "eListType");
        _ds.display(eRoomType, "eRoomType");
        _ds.display(iPos, "iPos");
        _ds.display(iLen, "iLen");
        _ds.display(sUA, "sUA");

    }

}
