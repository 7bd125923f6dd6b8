/*
 * Serializes an int and two strings to JCE tags 0, 1 and 2, and reads them back by the same tags.
 * The int is always written, and each string is written only if it is non-null, so a null string
 * leaves a gap in the tag sequence. With no nested structs or lists, readFrom needs no prototype
 * objects.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class FoundElem extends JceStruct implements Cloneable {
    static int cache_eType;
    public int eType = 0;
    public String sName = "";
    public String sUrl = "";

    public FoundElem() {
    }

    public FoundElem(int eType, String sName, String sUrl) {
        this.eType = eType;
        this.sName = sName;
        this.sUrl = sUrl;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FoundElem foundElem = (FoundElem) obj;
        // All three fields must match, with the two strings compared through JceUtil.equals.
        return JceUtil.equals(this.eType, foundElem.eType) && JceUtil.equals(this.sName, foundElem.sName) && JceUtil.equals(this.sUrl, foundElem.sUrl);
    }

    /**
     * Always logs a stack trace and returns 0, so equal objects hash alike, but so do all others.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object obj = null;
        try {
            // The shallow copy is independent, because the fields are an int and two immutable
            // strings.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.eType, 0);
        // When sName is null, tag 1 is skipped while tag 2 can still be written, so the output may
        // contain tags 0 and 2 only.
        if (this.sName != null) {
            outputStream.write(this.sName, 1);
        }
        if (this.sUrl != null) {
            outputStream.write(this.sUrl, 2);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream inputStream) {
        // The current eType is passed as the fallback for a missing tag 0.
        this.eType = inputStream.read(this.eType, 0, false);
        // readString has no fallback parameter, so the "" initializers are not passed as defaults
        // for tags 1 and 2.
        this.sName = inputStream.readString(1, false);
        this.sUrl = inputStream.readString(2, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.eType, "eType");
        displayer.display(this.sName, "sName");
        displayer.display(this.sUrl, "sUrl");
    }

    public String className() {
        return "MaiMai.FoundElem";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.FoundElem";
    }
}
