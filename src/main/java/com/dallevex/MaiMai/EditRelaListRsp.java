/*
 * Wraps one int eCode, serialised under JCE tag 0, and provides equals, display and a shallow
 * clone over that field.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class EditRelaListRsp extends JceStruct implements Cloneable {

    public int eCode = 0;

    public EditRelaListRsp(int eCode) {
        this.eCode = eCode;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (null == object) {
            return false;
        } else if (this.getClass() != object.getClass()) {
            return false;
        } else {
            EditRelaListRsp other = (EditRelaListRsp) object;
            return JceUtil.equals(this.eCode, other.eCode);
        }
    }

    @Override
    public int hashCode() {
        // Prints a stack trace and returns 0 on every call; equal objects therefore always share a
        // hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object cloned = null;
        try {
            cloned = super.clone();
        } catch (CloneNotSupportedException exception) {
            assert false;
        }

        return cloned;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // Being a primitive, eCode is written on every call, including when it is 0.
        output.write(this.eCode, 0);
    }

    static int cache_eCode;

    @Override
    public void readFrom(JceInputStream input) {
        // The existing eCode is handed to the reader as the fallback, so it is left unchanged when
        // tag 0 is absent.
        this.eCode = input.read(this.eCode, 0, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.eCode, "eCode");
    }

    public EditRelaListRsp() {
    }

    public String className() {
        return "MaiMai.EditRelaListRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.EditRelaListRsp";
    }
}
