/*
 * Holds a reply made of two integers, a request id and a result code, as a Jce struct that can be
 * encoded to and decoded from a tagged stream. writeTo puts iReqId under tag 0 and iResult under
 * tag 1. readFrom reads those same tags back, so the two methods must change together when a field
 * is added or renumbered. display turns the same fields into indented text.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UpKeywordRsp extends JceStruct implements Cloneable {
    public int iReqId = 0;
    public int iResult = 0;

    public String className() {
        // This is the dotted IDL-style name, while fullClassName below returns the Java package
        // path of the same type.
        return "MaiMai.UpKeywordRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpKeywordRsp";
    }

    public UpKeywordRsp() {
    }

    public UpKeywordRsp(int iReqId, int iResult) {
        this.iReqId = iReqId;
        this.iResult = iResult;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpKeywordRsp t = (UpKeywordRsp) o;
        // Both integers must match for two replies to be equal; one differing field is enough to
        // return false.
        if (!(JceUtil.equals(this.iReqId, t.iReqId) && JceUtil.equals(this.iResult, t.iResult))) {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iReqId, 0);
        _os.write(this.iResult, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The current field value is passed in as the default, so a stream with no tag 0 leaves
        // iReqId as it was instead of zeroing it. The false flag marks the tag as optional, so its
        // absence is not an error.
        this.iReqId = _is.read(this.iReqId, 0, false);
        this.iResult = _is.read(this.iResult, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iReqId, "iReqId");
        _ds.display(this.iResult, "iResult");
    }
}
