/*
 * Wraps a single string in a JCE struct, writing it under tag 0 only when it is non-null and
 * reading tag 0 back as not required.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetAppCfgReq extends JceStruct implements Cloneable {
    public String sUA = "";

    public GetAppCfgReq() {
    }

    public GetAppCfgReq(String sUA) {
        this.sUA = sUA;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Two requests are equal when their sUA values match under JceUtil.equals.
        return JceUtil.equals(this.sUA, ((GetAppCfgReq) obj).sUA);
    }

    /**
     * Always prints a stack trace and returns 0, which matches equals but gives every instance the
     * same hash.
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
            // The shallow copy shares only an immutable String, so the two objects cannot affect
            // each other.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream outputStream) {
        // A null sUA produces no output at all, which is an empty struct body.
        if (this.sUA != null) {
            outputStream.write(this.sUA, 0);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream inputStream) {
        // readString takes no fallback, so the "" initializer is not passed as the default for a
        // missing tag 0.
        this.sUA = inputStream.readString(0, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // The single field is rendered by a JceDisplayer built on the caller's builder and level.
        new JceDisplayer(sb, i).display(this.sUA, "sUA");
    }

    public String className() {
        return "MaiMai.GetAppCfgReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetAppCfgReq";
    }
}
