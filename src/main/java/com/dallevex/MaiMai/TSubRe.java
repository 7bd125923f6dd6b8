/*
 * Holds two int codes in the JCE tagged format, eCode at tag 0 and iRetCD at tag 1. Because both
 * fields are primitives, writeTo always emits both tags. readFrom reads them in the same order and
 * treats each as optional.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TSubRe extends JceStruct implements Cloneable {

    public int eCode = 0;

    public int iRetCD = 0;

    public TSubRe() {
    }

    public TSubRe(int eCode, int iRetCD) {
        this.eCode = eCode;
        this.iRetCD = iRetCD;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        TSubRe other = (TSubRe) o;
        return (JceUtil.equals(this.eCode, other.eCode) && JceUtil.equals(this.iRetCD, other.iRetCD));
    }

    public int hashCode() {
        try {
            // Each call prints a stack trace and returns 0 for every instance, so equal objects
            // always share a hash.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // Both fields are ints, so the shallow copy from Object.clone is fully independent of
            // this object.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public String className() {
        return "MaiMai.TSubRe";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.TSubRe";
    }

    static int cacheECode;

    public void writeTo(JceOutputStream _os) {
        _os.write(this.eCode, 0);
        _os.write(this.iRetCD, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Each read passes the field's current value as the fallback, so a missing tag leaves that
        // field unchanged; on a fresh instance that value is 0.
        this.eCode = _is.read(this.eCode, 0, false);
        this.iRetCD = _is.read(this.iRetCD, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Writes each field under its name into the builder, indented by the given level.
        _ds.display(this.eCode, "eCode");
        _ds.display(this.iRetCD, "iRetCD");
    }

}
