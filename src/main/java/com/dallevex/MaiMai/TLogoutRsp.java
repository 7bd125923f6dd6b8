/*
 * Holds a logout response in the JCE tagged format: a TubeId at tag 0 and the int iResCode at tag
 * 1. writeTo and readFrom use the same tag numbers in the same ascending order, so the two must be
 * edited together. A null tId is skipped on write, and both tags are optional on read.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TLogoutRsp extends JceStruct implements Cloneable {

    public com.dallevex.MaiMai.TubeId tId = null;

    public int iResCode = 0;

    public TLogoutRsp() {
    }

    public TLogoutRsp(com.dallevex.MaiMai.TubeId tId, int iResCode) {
        this.tId = tId;
        this.iResCode = iResCode;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        TLogoutRsp other = (TLogoutRsp) o;
        return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.iResCode, other.iResCode));
    }

    public int hashCode() {
        try {
            // Each call prints a stack trace and returns 0 for every instance, so equal objects
            // share a hash.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // This is a shallow copy, so the clone shares its tId with this object.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public String className() {
        return "MaiMai.TLogoutRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.TLogoutRsp";
    }

    /**
     * All instances share this template, which is created on the first readFrom; it gives the
     * stream the struct type to decode at tag 0.
     */
    static TubeId cacheTId;

    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        // An int cannot be null, so tag 1 is always written, even when its value is 0.
        _os.write(this.iResCode, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cacheTId) {
            cacheTId = new TubeId();
        }
        this.tId = (TubeId) _is.read(cacheTId, 0, false);
        // iResCode's current value is the fallback, so a missing tag 1 keeps whatever value was
        // there before.
        this.iResCode = _is.read(this.iResCode, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.iResCode, "iResCode");
    }

}
