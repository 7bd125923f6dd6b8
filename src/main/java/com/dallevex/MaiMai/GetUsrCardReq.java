/*
 * Holds a request with two long ids, lUid and lTid, and serializes them in JCE tagged form under
 * tags 0 and 1. writeTo writes both every time, readFrom reads both back with the current values
 * as defaults, and equals compares both.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetUsrCardReq extends JceStruct implements Cloneable {

    public GetUsrCardReq() {

    }

    /**
     * For example, new GetUsrCardReq(7, 9) is written as 7 under tag 0 and 9 under tag 1.
     */
    public GetUsrCardReq(long lUid, long lTid) {
        this.lUid = lUid;
        this.lTid = lTid;
    }

    public String className() {
        return "MaiMai.GetUsrCardReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetUsrCardReq";
    }

    public long lUid = 0L;

    public long lTid = 0L;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetUsrCardReq t = (GetUsrCardReq) o;
        return (JceUtil.equals(lUid, t.lUid))
                && (JceUtil.equals(lTid, t.lTid));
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
        _os.write(lUid, 0);
        _os.write(lTid, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The tag numbers here must match those in writeTo; a peer sending the ids under other
        // tags would leave both fields at their prior values.
        lUid = _is.read(lUid, 0, false);

        lTid = _is.read(lTid, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(lTid, "lTid");

    }

}
