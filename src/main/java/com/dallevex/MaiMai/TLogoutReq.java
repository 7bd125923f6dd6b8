/*
 * Holds a logout request that carries only a TubeId, stored at tag 0 of the JCE tagged format.
 * writeTo skips the tag when tId is null, and readFrom reads it as optional, so a stream without
 * tag 0 does not throw.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TLogoutReq extends JceStruct implements Cloneable {

    public com.dallevex.MaiMai.TubeId tId = null;

    public TLogoutReq() {
    }

    public TLogoutReq(com.dallevex.MaiMai.TubeId tId) {
        this.tId = tId;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        TLogoutReq other = (TLogoutReq) o;
        return (JceUtil.equals(this.tId, other.tId));
    }

    public int hashCode() {
        try {
            // Each call prints a stack trace and returns 0 for every instance, so equal objects
            // always hash alike.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // This is a shallow copy: the clone shares the same tId object.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public String className() {
        return "MaiMai.TLogoutReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.TLogoutReq";
    }

    /**
     * This template is shared by all instances and created lazily inside readFrom; it tells the
     * stream which struct type to decode at tag 0.
     */
    static TubeId cacheTId;

    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cacheTId) {
            cacheTId = new TubeId();
        }
        this.tId = (TubeId) _is.read(cacheTId, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Appends tId under its field name to the builder, indented by the given level.
        _ds.display(this.tId, "tId");
    }

}
