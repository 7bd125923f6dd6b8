/*
 * Holds the reply to a nickname update: an integer code at tag 0 and a string at tag 1. writeTo
 * emits the integer unconditionally and the string only when it is non-null. readFrom reads both
 * tags back as optional. The layout matches the user-info update reply, so code handling either
 * reply can read the same two tags the same way.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class UpdateMUserNickRsp extends JceStruct implements Cloneable {
    static int cachedECode;
    public int eCode = 0;
    public String sIllWord = "";

    public String className() {
        return "MaiMai.UpdateMUserNickRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpdateMUserNickRsp";
    }

    public UpdateMUserNickRsp() {
    }

    public UpdateMUserNickRsp(int eCode, String sIllWord) {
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
        UpdateMUserNickRsp t = (UpdateMUserNickRsp) o;
        // The reply counts as equal only when both the code and the string match. A null on one
        // side compared with text on the other is decided by JceUtil.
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
        // Tag 0 is written first and tag 1 second. The tag numbers, not this order, are what
        // readFrom matches on.
        _os.write(this.eCode, 0);
        if (this.sIllWord != null) {
            _os.write(this.sIllWord, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // If tag 0 is absent, the existing eCode survives because it is passed in as the default
        // value.
        this.eCode = _is.read(this.eCode, 0, false);
        // The string is optional on read, mirroring the null check in writeTo.
        this.sIllWord = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The labels here must match the field names for the printed output to be readable.
        _ds.display(this.eCode, "eCode");
        _ds.display(this.sIllWord, "sIllWord");
    }
}
