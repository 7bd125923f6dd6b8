/*
 * Holds a reply with a single integer code, written and read at tag 0. Because the only field is a
 * primitive, writeTo always emits it and readFrom falls back to the current value when the tag is
 * absent. equals reduces to comparing that one integer, and display prints it under its own name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UpdateNewFanIdRsp extends JceStruct implements Cloneable {
    static int cachedECode;
    public int eCode = 0;

    public String className() {
        return "MaiMai.UpdateNewFanIdRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpdateNewFanIdRsp";
    }

    public UpdateNewFanIdRsp() {
    }

    public UpdateNewFanIdRsp(int eCode) {
        this.eCode = eCode;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // With only one field, the cast and the comparison fit in a single expression. The result
        // is true exactly when the two codes are equal.
        return JceUtil.equals(this.eCode, ((UpdateNewFanIdRsp) o).eCode);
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
        // Every encoded reply contains tag 0, including when eCode is 0.
        _os.write(this.eCode, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The existing eCode serves as the default, so a stream that lacks tag 0 leaves it
        // unchanged.
        this.eCode = _is.read(this.eCode, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        // No displayer variable is kept, because only one field is printed.
        new JceDisplayer(_os, _level).display(this.eCode, "eCode");
    }
}
