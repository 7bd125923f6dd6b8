/*
 * Holds a reply to a user-info update: an integer code and a string with a matching name, encoded
 * under tags 0 and 1. writeTo always writes the code, because a primitive can't be null, but
 * writes the string only when it is non-null. readFrom mirrors those tags, so the order and
 * numbering of the two methods must match. equals compares both fields, and display prints them
 * for diagnostics.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UpdateMUserInfoRsp extends JceStruct implements Cloneable {
    static int cachedECode;
    public int eCode = 0;
    public String sIllWord = "";

    public String className() {
        return "MaiMai.UpdateMUserInfoRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpdateMUserInfoRsp";
    }

    public UpdateMUserInfoRsp() {
    }

    public UpdateMUserInfoRsp(int eCode, String sIllWord) {
        this.eCode = eCode;
        this.sIllWord = sIllWord;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateMUserInfoRsp t = (UpdateMUserInfoRsp) o;
        // The integer is compared first. Because of the short-circuit &&, a code mismatch decides
        // the result without the string being compared at all.
        if (!(JceUtil.equals(this.eCode, t.eCode) && JceUtil.equals(this.sIllWord, t.sIllWord))) {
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
        // An int is always written, even when it is 0, so tag 0 is present in every encoded reply
        // of this type.
        _os.write(this.eCode, 0);
        if (this.sIllWord != null) {
            _os.write(this.sIllWord, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // With the current value as the default, a missing tag 0 keeps whatever eCode held before,
        // for example 0 on a freshly built instance.
        this.eCode = _is.read(this.eCode, 0, false);
        this.sIllWord = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eCode, "eCode");
        // Field names are passed in as literals, so renaming a field means updating this label by
        // hand.
        _ds.display(this.sIllWord, "sIllWord");
    }
}
