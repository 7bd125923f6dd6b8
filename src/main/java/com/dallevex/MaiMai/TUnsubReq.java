/*
 * Holds an unsubscribe request in the JCE tagged format: a TubeId at tag 0 and a list of topic id
 * strings at tag 1. writeTo skips either field when it is null, and readFrom reads both tags as
 * optional. Decoding depends on two static templates that all instances share; these tell the
 * stream the struct type and the list's element type.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TUnsubReq extends JceStruct implements Cloneable {

    public com.dallevex.MaiMai.TubeId tId = null;

    public java.util.ArrayList<String> vTopicIds = null;

    public TUnsubReq() {
    }

    public TUnsubReq(com.dallevex.MaiMai.TubeId tId, java.util.ArrayList<String> vTopicIds) {
        this.tId = tId;
        this.vTopicIds = vTopicIds;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        TUnsubReq other = (TUnsubReq) o;
        // Both fields are compared through JceUtil.equals, so the lists are matched by that
        // helper, not by reference.
        return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.vTopicIds, other.vTopicIds));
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
            // This is a shallow copy: the clone shares the same tId and the same list object.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public String className() {
        return "MaiMai.TUnsubReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.TUnsubReq";
    }

    static TubeId cacheTId;

    /**
     * This template list is shared by all instances and filled once, inside readFrom.
     */
    static java.util.ArrayList<String> cacheVTopicIds;

    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        if (null != this.vTopicIds) {
            // A null list leaves tag 1 out of the stream entirely.
            _os.write(this.vTopicIds, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cacheTId) {
            cacheTId = new TubeId();
        }
        this.tId = (TubeId) _is.read(cacheTId, 0, false);
        if (null == cacheVTopicIds) {
            cacheVTopicIds = new java.util.ArrayList<String>();
            // The single element exists only so the stream can see a String element type to decode
            // against.
            String emptyTopicId = "";
            cacheVTopicIds.add(emptyTopicId);
        }
        // The unchecked cast relies on the template being an ArrayList of String.
        this.vTopicIds = (java.util.ArrayList<String>) _is.read(cacheVTopicIds, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        // Appends both fields by name to the builder, indented by the given level.
        _ds.display(this.vTopicIds, "vTopicIds");
    }

}
