/*
 * Encodes a paged relation-list request as a JCE struct: tId at tag 0, lTid at 1, eType at 2, and
 * iPos and iLen at 3 and 4. writeTo and readFrom must agree on these tags and types. readFrom
 * decodes tag 0 through a static UserId that serves every instance as a decode template.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRelaListReq extends JceStruct implements Cloneable {
    static int cache_eType;
    /**
     * Created lazily by readFrom and shared by all instances because it is static; it tells the
     * stream to decode tag 0 as a UserId.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lTid = 0L;
    public int eType = 0;
    public int iPos = 0;
    public int iLen = 0;

    public String className() {
        return "MaiMai.GetRelaListReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRelaListReq";
    }

    public GetRelaListReq() {
    }

    public GetRelaListReq(UserId tId, long lTid, int eType, int iPos, int iLen) {
        this.tId = tId;
        this.lTid = lTid;
        this.eType = eType;
        this.iPos = iPos;
        this.iLen = iLen;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetRelaListReq other = (GetRelaListReq) obj;
        return JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.lTid, other.lTid) && JceUtil.equals(this.eType, other.eType) && JceUtil.equals(this.iPos, other.iPos) && JceUtil.equals(this.iLen, other.iLen);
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
        // tId is optional on the wire: a null reference writes nothing for tag 0, so a reader sees
        // that tag as absent.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lTid, 1);
        // The four scalars are always written, so an unset paging window goes out as iPos 0 and
        // iLen 0.
        _os.write(this.eType, 2);
        _os.write(this.iPos, 3);
        _os.write(this.iLen, 4);
    }

    public void readFrom(JceInputStream _is) {
        // Built only on the first decode; later calls reuse the same template object.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(cache_tId, 0, false);
        this.lTid = _is.read(this.lTid, 1, false);
        this.eType = _is.read(this.eType, 2, false);
        this.iPos = _is.read(this.iPos, 3, false);
        this.iLen = _is.read(this.iLen, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lTid, "lTid");
        _ds.display(this.eType, "eType");
        _ds.display(this.iPos, "iPos");
        _ds.display(this.iLen, "iLen");
    }
}
