/*
 * Holds a subscribe request in the JCE tagged format: a TubeId at tag 0 and a String-to-String map
 * at tag 1. writeTo leaves out any field that is null, and readFrom reads both tags as optional.
 * Decoding uses two static templates that every instance shares, so the stream knows the struct
 * type and the map's key and value types.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TSubReq extends JceStruct implements Cloneable {

    public com.dallevex.MaiMai.TubeId tId = null;

    public java.util.Map<String, String> mTopicIds = null;

    public TSubReq() {
    }

    public TSubReq(com.dallevex.MaiMai.TubeId tId, java.util.Map<String, String> mTopicIds) {
        this.tId = tId;
        this.mTopicIds = mTopicIds;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        TSubReq other = (TSubReq) o;
        // Uses JceUtil.equals on each field, so the map is compared through that helper rather
        // than by reference here.
        return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.mTopicIds, other.mTopicIds));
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
            // This is a shallow copy: the clone shares the same tId and the same map object with
            // this one.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public String className() {
        return "MaiMai.TSubReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.TSubReq";
    }

    static TubeId cacheTId;

    /**
     * This template map is shared by all instances and filled once in readFrom.
     */
    static java.util.Map<String, String> cacheMTopicIds;

    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        if (null != this.mTopicIds) {
            // A null map leaves tag 1 out of the stream entirely.
            _os.write(this.mTopicIds, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cacheTId) {
            cacheTId = new TubeId();
        }
        this.tId = (TubeId) _is.read(cacheTId, 0, false);
        if (null == cacheMTopicIds) {
            cacheMTopicIds = new java.util.HashMap<String, String>();
            // The single entry exists only so the stream can see a String key and a String value
            // to decode against.
            String emptyKey = "";
            String emptyValue = "";
            cacheMTopicIds.put(emptyKey, emptyValue);
        }
        // The unchecked cast relies on the template being a map of String to String.
        this.mTopicIds = (java.util.Map<String, String>) _is.read(cacheMTopicIds, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        // Appends both fields under their names to the builder, indented by the given level.
        _ds.display(this.mTopicIds, "mTopicIds");
    }

}
