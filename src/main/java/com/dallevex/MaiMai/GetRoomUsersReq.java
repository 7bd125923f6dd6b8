/*
 * Holds a request naming a user, as a UserId struct, and a long room id, and serializes it in JCE
 * tagged form. writeTo puts tId under tag 0 only when it is non-null and always writes lRoomId
 * under tag 1; readFrom reads both tags back, decoding tId against a shared sample UserId.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRoomUsersReq extends JceStruct implements Cloneable {

    public GetRoomUsersReq() {

    }

    public GetRoomUsersReq(UserId tId, long lRoomId) {
        this.tId = tId;
        this.lRoomId = lRoomId;
    }

    public String className() {
        return "MaiMai.GetRoomUsersReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRoomUsersReq";
    }

    public UserId tId = null;

    public long lRoomId = 0L;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetRoomUsersReq t = (GetRoomUsersReq) o;
        return (JceUtil.equals(tId, t.tId))
                && (JceUtil.equals(lRoomId, t.lRoomId));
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

    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lRoomId, 1);
    }

    /**
     * Shared sample created on the first readFrom and passed to the stream so it can decode tag 0
     * as a UserId.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);

        // The current lRoomId acts as the default, so if tag 1 is missing the field keeps its
        // earlier value, 0 on a fresh object.
        lRoomId = _is.read(lRoomId, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lRoomId, "lRoomId");

    }

}
