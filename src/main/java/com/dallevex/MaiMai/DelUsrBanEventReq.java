/*
 * Holds an lUid and a list of Long vTids, and converts them to and from the JCE tagged binary
 * format, with lUid under tag 0 and vTids under tag 1. The reader finds each field only by its
 * tag, so writeTo and readFrom must agree on tag numbers. display renders the same two fields as
 * labelled text, and equals compares them field by field through JceUtil.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DelUsrBanEventReq extends JceStruct implements Cloneable {

    public long lUid = 0L;
    public ArrayList<Long> vTids = null;

    public DelUsrBanEventReq(long lUid, ArrayList<Long> vTids) {
        this.lUid = lUid;
        this.vTids = vTids;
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
            DelUsrBanEventReq other = (DelUsrBanEventReq) object;
            return JceUtil.equals(this.lUid, other.lUid) && JceUtil.equals(this.vTids, other.vTids);
        }
    }

    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances hash alike whatever lUid
        // and vTids hold.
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
            // Object.clone makes a shallow copy, so the clone and this object share one vTids
            // list.
            cloned = super.clone();
        } catch (CloneNotSupportedException exception) {
            assert false;
        }

        return cloned;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.write(this.lUid, 0);
        // A null vTids is left out of the output entirely instead of being written as an empty
        // list.
        if (null != this.vTids) {
            output.write(this.vTids, 1);
        }

    }

    static ArrayList<Long> cache_vTids;

    @Override
    public void readFrom(JceInputStream input) {
        this.lUid = input.read(this.lUid, 0, false);
        // cache_vTids is a one-element sample list, built on the first read and then shared by all
        // instances, that tells the reader the list elements under tag 1 are Long.
        if (cache_vTids == null) {
            cache_vTids = new ArrayList();
            Long element = Long.valueOf(0L);
            cache_vTids.add(element);
        }

        this.vTids = (ArrayList<Long>) input.read(cache_vTids, 1, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.lUid, "lUid");
        displayer.display(this.vTids, "vTids");
    }

    public DelUsrBanEventReq() {
    }

    public String className() {
        return "MaiMai.DelUsrBanEventReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.DelUsrBanEventReq";
    }
}
