/*
 * Carries a tId, an int eType and two Long lists, vAddUids and vDelUids, and serialises them under
 * JCE tags 0 to 3 in that order. eType is always written, while the object fields are dropped when
 * null. readFrom reads every tag as optional, using shared static templates so the struct and list
 * tags decode to the right types; equals and display walk the same four fields.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class EditRelaListReq extends JceStruct implements Cloneable {

    public UserId tId = null;
    public int eType = 0;
    public ArrayList<Long> vAddUids = null;
    public ArrayList<Long> vDelUids = null;

    public EditRelaListReq(UserId tId, int eType, ArrayList<Long> vAddUids, ArrayList<Long> vDelUids) {
        this.tId = tId;
        this.eType = eType;
        this.vAddUids = vAddUids;
        this.vDelUids = vDelUids;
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
            EditRelaListReq other = (EditRelaListReq) object;
            return JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.eType, other.eType) && JceUtil.equals(this.vAddUids, other.vAddUids) && JceUtil.equals(this.vDelUids, other.vDelUids);
        }
    }

    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, independent of the four fields.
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
            // A shallow copy: tId, vAddUids and vDelUids are shared with the original, not
            // duplicated.
            cloned = super.clone();
        } catch (CloneNotSupportedException exception) {
            assert false;
        }

        return cloned;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        if (null != this.tId) {
            output.write(this.tId, 0);
        }

        // eType sits between optional object fields and is written unconditionally, so tag 1
        // appears in all output.
        output.write(this.eType, 1);
        if (null != this.vAddUids) {
            output.write(this.vAddUids, 2);
        }

        if (null != this.vDelUids) {
            output.write(this.vDelUids, 3);
        }

    }

    static int cache_eType;
    static UserId cache_tId;
    static ArrayList<Long> cache_vAddUids;
    static ArrayList<Long> cache_vDelUids;

    @Override
    public void readFrom(JceInputStream input) {
        // cache_tId is created on the first read and reused afterwards as the UserId template for
        // tag 0.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }

        this.tId = (UserId) input.read(cache_tId, 0, false);
        // If tag 1 is missing, eType keeps its current value, for example 0 on an instance built
        // with the no-argument constructor.
        this.eType = input.read(this.eType, 1, false);
        // cache_vAddUids and cache_vDelUids are separate one-element templates, each built on
        // first use, telling the reader that tags 2 and 3 hold Long lists.
        if (cache_vAddUids == null) {
            cache_vAddUids = new ArrayList();
            Long addElement = Long.valueOf(0L);
            cache_vAddUids.add(addElement);
        }

        this.vAddUids = (ArrayList<Long>) input.read(cache_vAddUids, 2, false);
        if (cache_vDelUids == null) {
            cache_vDelUids = new ArrayList();
            Long delElement = Long.valueOf(0L);
            cache_vDelUids.add(delElement);
        }

        this.vDelUids = (ArrayList<Long>) input.read(cache_vDelUids, 3, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tId, "tId");
        displayer.display(this.eType, "eType");
        displayer.display(this.vAddUids, "vAddUids");
        displayer.display(this.vDelUids, "vDelUids");
    }

    public EditRelaListReq() {
    }

    public String className() {
        return "MaiMai.EditRelaListReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.EditRelaListReq";
    }
}
