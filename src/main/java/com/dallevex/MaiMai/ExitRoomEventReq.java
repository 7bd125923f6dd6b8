/*
 * Encodes a list of long ids, a long and a boolean under JCE tags 0, 1 and 2, and decodes them in
 * the same tag order. The list is optional: writeTo skips it when it is null, and readFrom reads
 * tag 0 as not required. A static one-element list is built on the first readFrom and shared by
 * all instances. It tells the reader that tag 0 holds Long elements.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ExitRoomEventReq extends JceStruct implements Cloneable {
    /**
     * Shared prototype for the list at tag 0; its single 0L entry serves only to mark the element
     * type.
     */
    static ArrayList<Long> cache_vUids;
    public ArrayList<Long> vUids = null;
    public long lRoomId = 0;
    public boolean isKick = false;

    public ExitRoomEventReq() {
    }

    public ExitRoomEventReq(ArrayList<Long> vUids, long lRoomId, boolean isKick) {
        this.vUids = vUids;
        this.lRoomId = lRoomId;
        this.isKick = isKick;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ExitRoomEventReq exitRoomEventReq = (ExitRoomEventReq) obj;
        // The list comparison is delegated to JceUtil.equals together with the two scalar fields.
        return JceUtil.equals(this.vUids, exitRoomEventReq.vUids) && JceUtil.equals(this.lRoomId, exitRoomEventReq.lRoomId) && JceUtil.equals(this.isKick, exitRoomEventReq.isKick);
    }

    /**
     * Always logs a stack trace and returns 0, so all instances share one hash value.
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
            // The clone is shallow and shares the same vUids list, so adding an id through one
            // copy shows up in the other.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream outputStream) {
        // A null list leaves tag 0 out, while lRoomId and isKick are always written.
        if (this.vUids != null) {
            outputStream.write(this.vUids, 0);
        }
        outputStream.write(this.lRoomId, 1);
        outputStream.write(this.isKick, 2);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream inputStream) {
        // Built only on the first call and then reused by every later readFrom on any instance.
        if (cache_vUids == null) {
            cache_vUids = new ArrayList<>();
            cache_vUids.add(0L);
        }
        // The unchecked raw cast accepts whatever list the reader decodes from tag 0 using the
        // prototype.
        this.vUids = (ArrayList) inputStream.read(cache_vUids, 0, false);
        this.lRoomId = inputStream.read(this.lRoomId, 1, false);
        // When tag 2 is missing, the boolean read falls back to the current isKick value.
        this.isKick = inputStream.read(this.isKick, 2, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.vUids, "vUids");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.isKick, "isKick");
    }

    public String className() {
        return "MaiMai.ExitRoomEventReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.ExitRoomEventReq";
    }
}
