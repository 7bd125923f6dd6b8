/*
 * Holds a login response in the JCE tagged binary format. writeTo emits tId at tag 0, iResCode at
 * tag 1 and iRetCd at tag 2, and readFrom reads those same tags back, so any change to one tag
 * list must be made in the other. readFrom reads every tag as optional, so a stream that lacks a
 * tag does not throw.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TLoginRsp extends JceStruct implements Cloneable {

    public com.dallevex.MaiMai.TubeId tId = null;

    public int iResCode = 0;

    public int iRetCd = 0;

    public TLoginRsp() {
    }

    public TLoginRsp(com.dallevex.MaiMai.TubeId tId, int iResCode, int iRetCd) {
        this.tId = tId;
        this.iResCode = iResCode;
        this.iRetCd = iRetCd;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        TLoginRsp other = (TLoginRsp) o;
        return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.iResCode, other.iResCode) && JceUtil.equals(this.iRetCd,
                other.iRetCd));
    }

    public int hashCode() {
        try {
            // Each call prints a stack trace and then returns 0 for every instance, so objects
            // that are equal still get equal hashes.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so the clone and this object share one tId
            // instance.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public String className() {
        return "MaiMai.TLoginRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.TLoginRsp";
    }

    /**
     * All instances share this field, and it is built on the first readFrom call; the stream uses
     * it as a template for the struct type to decode at tag 0.
     */
    static TubeId cacheTId;

    public void writeTo(JceOutputStream _os) {
        // When tId is null, tag 0 is left out of the stream entirely.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.iResCode, 1);
        _os.write(this.iRetCd, 2);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cacheTId) {
            cacheTId = new TubeId();
        }
        this.tId = (TubeId) _is.read(cacheTId, 0, false);
        // The current field value is passed as the fallback, so an absent tag 1 leaves iResCode
        // unchanged; iRetCd below works the same way with tag 2.
        this.iResCode = _is.read(this.iResCode, 1, false);
        this.iRetCd = _is.read(this.iRetCd, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.iResCode, "iResCode");
        _ds.display(this.iRetCd, "iRetCd");
    }

}
