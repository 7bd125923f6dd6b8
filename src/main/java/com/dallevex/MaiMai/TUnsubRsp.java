/*
 * Holds an unsubscribe response in the JCE tagged format: tId at tag 0, iResCode at tag 1 and a
 * list of topic id strings at tag 2. writeTo emits the tags in ascending order and skips null
 * object fields. readFrom reads them back in that same order, each as optional. Static templates,
 * shared by every instance, give the stream the struct type and the list element type it must
 * decode.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TUnsubRsp extends JceStruct implements Cloneable {

    public com.dallevex.MaiMai.TubeId tId = null;

    public int iResCode = 0;

    public java.util.ArrayList<String> vTopicIds = null;

    public TUnsubRsp() {
    }

    public TUnsubRsp(com.dallevex.MaiMai.TubeId tId, int iResCode, java.util.ArrayList<String> vTopicIds) {
        this.tId = tId;
        this.iResCode = iResCode;
        this.vTopicIds = vTopicIds;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        TUnsubRsp other = (TUnsubRsp) o;
        // Compares all three fields through JceUtil.equals, including the list contents as that
        // helper defines them.
        return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.iResCode, other.iResCode) && JceUtil.equals(this.vTopicIds,
                other.vTopicIds));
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
            // This is a shallow copy: the clone shares both tId and the list with this object.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public String className() {
        return "MaiMai.TUnsubRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.TUnsubRsp";
    }

    static TubeId cacheTId;

    /**
     * This template list is shared by all instances and built once in readFrom.
     */
    static java.util.ArrayList<String> cacheVTopicIds;

    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        // As a primitive, iResCode is always written at tag 1, even when it is 0.
        _os.write(this.iResCode, 1);
        // A null list leaves tag 2 out of the stream.
        if (null != this.vTopicIds) {
            _os.write(this.vTopicIds, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cacheTId) {
            cacheTId = new TubeId();
        }
        this.tId = (TubeId) _is.read(cacheTId, 0, false);
        // The current iResCode is the fallback, so a missing tag 1 leaves it unchanged.
        this.iResCode = _is.read(this.iResCode, 1, false);
        if (null == cacheVTopicIds) {
            cacheVTopicIds = new java.util.ArrayList<String>();
            // The single element exists only so the stream sees a String element type to decode
            // against.
            String emptyTopicId = "";
            cacheVTopicIds.add(emptyTopicId);
        }
        // The unchecked cast relies on the template being an ArrayList of String.
        this.vTopicIds = (java.util.ArrayList<String>) _is.read(cacheVTopicIds, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.iResCode, "iResCode");
        // Writes the three fields by name into the builder, indented by the given level.
        _ds.display(this.vTopicIds, "vTopicIds");
    }

}
