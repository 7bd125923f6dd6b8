/*
 * Carries a request that pairs a UserId with an integer, encoded under tags 0 and 1. The nested
 * struct is written only when it is non-null, while the integer is always written. readFrom
 * decodes tag 0 with a lazily created static UserId sample and reads tag 1 with the current value
 * as its default. The pairing of write and read tags is the only link between the two methods, so
 * it must stay aligned.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UpdateNewFanIdReq extends JceStruct implements Cloneable {
    static UserId cachedTId;
    public UserId tId = null;
    public int iFanId = 0;

    public String className() {
        return "MaiMai.UpdateNewFanIdReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpdateNewFanIdReq";
    }

    public UpdateNewFanIdReq() {
    }

    public UpdateNewFanIdReq(UserId tId, int iFanId) {
        this.tId = tId;
        this.iFanId = iFanId;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateNewFanIdReq t = (UpdateNewFanIdReq) o;
        // Both the nested UserId and the integer must match for the requests to be equal.
        if (!(JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.iFanId, t.iFanId))) {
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
        // Only the struct needs a null check; an int always has a value to write.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        // The integer is written even when it is 0, so tag 1 is present in every encoded request.
        _os.write(this.iFanId, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (cachedTId == null) {
            cachedTId = new UserId();
        }
        this.tId = (UserId) _is.read(cachedTId, 0, false);
        // If tag 1 is missing, iFanId keeps its prior value, for example 0 on a new instance.
        this.iFanId = _is.read(this.iFanId, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.iFanId, "iFanId");
    }
}
