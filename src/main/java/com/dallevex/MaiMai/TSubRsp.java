/*
 * Holds a subscribe response in the JCE tagged format: tId at tag 0, eCode at tag 1, sTopic at tag
 * 2 and iRetCd at tag 3. writeTo emits the tags in ascending order, skipping null object fields.
 * readFrom reads them back in the same order, each as optional, so the two tag lists must change
 * together.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TSubRsp extends JceStruct implements Cloneable {

    public com.dallevex.MaiMai.TubeId tId = null;

    public int eCode = 0;

    /**
     * Starts as an empty string, but the four-argument constructor can set it to null.
     */
    public String sTopic = "";

    public int iRetCd = 0;

    public TSubRsp() {
    }

    public TSubRsp(com.dallevex.MaiMai.TubeId tId, int eCode, String sTopic, int iRetCd) {
        this.tId = tId;
        this.eCode = eCode;
        this.sTopic = sTopic;
        this.iRetCd = iRetCd;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        TSubRsp other = (TSubRsp) o;
        return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.eCode, other.eCode)
                && JceUtil.equals(this.sTopic, other.sTopic) && JceUtil.equals(this.iRetCd, other.iRetCd));
    }

    /**
     * Each call prints a stack trace and returns 0 for every instance, so equal objects share a
     * hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // This is a shallow copy, so the clone shares tId with this object; the String and int
            // fields need no deep copy.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public String className() {
        return "MaiMai.TSubRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.TSubRsp";
    }

    /**
     * This template is shared by all instances and built on the first readFrom; it gives the
     * stream the struct type expected at tag 0.
     */
    static TubeId cacheTId;

    static int cacheECode;

    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.eCode, 1);
        // When sTopic is null, tag 2 is left out of the stream.
        if (null != this.sTopic) {
            _os.write(this.sTopic, 2);
        }
        _os.write(this.iRetCd, 3);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cacheTId) {
            cacheTId = new TubeId();
        }
        this.tId = (TubeId) _is.read(cacheTId, 0, false);
        // eCode's current value is the fallback, so an absent tag 1 keeps it unchanged; iRetCd at
        // tag 3 works the same way.
        this.eCode = _is.read(this.eCode, 1, false);
        // Strings are read with the dedicated readString call, which takes no fallback value.
        this.sTopic = _is.readString(2, false);
        this.iRetCd = _is.read(this.iRetCd, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.eCode, "eCode");
        _ds.display(this.sTopic, "sTopic");
        // Writes the four fields by name into the builder, indented by the given level.
        _ds.display(this.iRetCd, "iRetCd");
    }

}
