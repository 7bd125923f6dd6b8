/*
 * Wraps a single int eCode that is written and read under JCE tag 0, with equals, display and a
 * shallow clone all built on that one field.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class EditPhotoListRsp extends JceStruct implements Cloneable {

    public int eCode = 0;

    public EditPhotoListRsp(int eCode) {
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
            EditPhotoListRsp other = (EditPhotoListRsp) object;
            return JceUtil.equals(this.eCode, other.eCode);
        }
    }

    @Override
    public int hashCode() {
        // Prints a stack trace and returns 0 each time; since equal objects then share the hash 0,
        // this stays consistent with equals.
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
        // eCode is a primitive, so unlike object fields it is always written, even when its value
        // is 0.
        output.write(this.eCode, 0);
    }

    static int cache_eCode;

    @Override
    public void readFrom(JceInputStream input) {
        // The current eCode is passed in as the value kept when tag 0 is absent, so a new instance
        // stays at 0.
        this.eCode = input.read(this.eCode, 0, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.eCode, "eCode");
    }

    public EditPhotoListRsp() {
    }

    public String className() {
        return "MaiMai.EditPhotoListRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.EditPhotoListRsp";
    }
}
