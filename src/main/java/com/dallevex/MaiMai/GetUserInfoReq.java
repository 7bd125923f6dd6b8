/*
 * Holds a request carrying only a long user id and converts it to and from the JCE tagged format,
 * with writeTo placing lUid under tag 0 and readFrom reading tag 0 back.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetUserInfoReq extends JceStruct implements Cloneable {

    public GetUserInfoReq() {

    }

    public GetUserInfoReq(long lUid) {
        this.lUid = lUid;
    }

    public String className() {
        return "MaiMai.GetUserInfoReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetUserInfoReq";
    }

    public long lUid = 0L;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetUserInfoReq t = (GetUserInfoReq) o;
        return (JceUtil.equals(lUid, t.lUid));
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
     * lUid is written unconditionally, so even the default 0 appears in the output under tag 0.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The read is not required and falls back to the current lUid, so a stream with no tag 0
        // leaves the field as it was.
        lUid = _is.read(lUid, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");

    }

}
