/*
 * Pairs a list of RoomUserInfo records with an int count and converts them to and from JCE tags 0
 * and 1. writeTo drops a null list and always writes the count, and readFrom reads both tags as
 * optional. A static one-element list holding an empty RoomUserInfo is created on the first read
 * and shared by every instance. It tells the decoder the element type at tag 0.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ExitRoomUsrNotify extends JceStruct implements Cloneable {
    /**
     * Element-type prototype for tag 0, shared by all instances once readFrom has built it.
     */
    static ArrayList<RoomUserInfo> cache_vInfos;
    public ArrayList<RoomUserInfo> vInfos = null;
    public int iUsrNum = 0;

    public ExitRoomUsrNotify() {
    }

    public ExitRoomUsrNotify(ArrayList<RoomUserInfo> vInfos, int iUsrNum) {
        this.vInfos = vInfos;
        this.iUsrNum = iUsrNum;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ExitRoomUsrNotify exitRoomUsrNotify = (ExitRoomUsrNotify) obj;
        // The count is compared on its own; nothing here ties iUsrNum to the list size, so a list
        // of 2 entries with iUsrNum 10 is accepted.
        return JceUtil.equals(this.vInfos, exitRoomUsrNotify.vInfos) && JceUtil.equals(this.iUsrNum, exitRoomUsrNotify.iUsrNum);
    }

    /**
     * Always prints a stack trace and returns 0, so every instance hashes to the same value.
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
            // The copy is shallow: both objects share one vInfos list and the same RoomUserInfo
            // entries inside it.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream outputStream) {
        // A null list omits tag 0 rather than encoding an empty list.
        if (this.vInfos != null) {
            outputStream.write(this.vInfos, 0);
        }
        outputStream.write(this.iUsrNum, 1);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream inputStream) {
        // The lazy set-up runs once; after that, every readFrom reuses the same prototype list.
        if (cache_vInfos == null) {
            cache_vInfos = new ArrayList<>();
            cache_vInfos.add(new RoomUserInfo());
        }
        this.vInfos = (ArrayList) inputStream.read(cache_vInfos, 0, false);
        // The current iUsrNum is the fallback, so a missing tag 1 leaves the count unchanged.
        this.iUsrNum = inputStream.read(this.iUsrNum, 1, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.vInfos, "vInfos");
        displayer.display(this.iUsrNum, "iUsrNum");
    }

    public String className() {
        return "MaiMai.ExitRoomUsrNotify";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.ExitRoomUsrNotify";
    }
}
