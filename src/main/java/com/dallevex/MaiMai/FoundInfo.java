/*
 * Groups a string with a list of FoundElem and writes them as JCE tags 0 and 1, each skipped when
 * null. readFrom reads the string first and then the list. It uses a static one-element FoundElem
 * list as the type prototype, created on the first read and shared by all instances. Each
 * FoundElem in the list is encoded and decoded through its own writeTo and readFrom.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class FoundInfo extends JceStruct implements Cloneable {
    /**
     * Prototype list whose single empty FoundElem only tells the reader the element type at tag 1.
     */
    static ArrayList<FoundElem> cache_vList;
    public String sTitle = "";
    public ArrayList<FoundElem> vList = null;

    public FoundInfo() {
    }

    public FoundInfo(String sTitle, ArrayList<FoundElem> vList) {
        this.sTitle = sTitle;
        this.vList = vList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FoundInfo foundInfo = (FoundInfo) obj;
        // Equality covers the title and the whole list, with the list comparison delegated to
        // JceUtil.equals.
        return JceUtil.equals(this.sTitle, foundInfo.sTitle) && JceUtil.equals(this.vList, foundInfo.vList);
    }

    /**
     * Always prints a stack trace and returns 0, so every instance shares one hash value.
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
            // Shallow clone: the copy and the source share the same vList and its FoundElem
            // objects.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream outputStream) {
        // Both fields are optional on output; with both null, writeTo emits nothing.
        if (this.sTitle != null) {
            outputStream.write(this.sTitle, 0);
        }
        if (this.vList != null) {
            outputStream.write(this.vList, 1);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream inputStream) {
        this.sTitle = inputStream.readString(0, false);
        // Created once, on the first readFrom, and then reused by every instance.
        if (cache_vList == null) {
            cache_vList = new ArrayList<>();
            cache_vList.add(new FoundElem());
        }
        // The unchecked raw cast takes whatever list the reader builds for tag 1 from the
        // prototype.
        this.vList = (ArrayList) inputStream.read(cache_vList, 1, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.sTitle, "sTitle");
        displayer.display(this.vList, "vList");
    }

    public String className() {
        return "MaiMai.FoundInfo";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.FoundInfo";
    }
}
