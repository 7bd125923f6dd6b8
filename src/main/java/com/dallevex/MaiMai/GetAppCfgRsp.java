/*
 * Carries a list of Integer values and two int settings, encoded as JCE tags 0, 1 and 2 and
 * decoded in the same order. The list is written only when it is non-null and read as not
 * required, and both ints are always written. A static one-element Integer list is created on the
 * first readFrom and shared by every instance. It tells the reader the element type at tag 0.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetAppCfgRsp extends JceStruct implements Cloneable {
    /**
     * Shared type prototype for tag 0; its lone 0 entry marks the element type and carries no
     * setting.
     */
    static ArrayList<Integer> cache_vRoomSortTypes;
    public ArrayList<Integer> vRoomSortTypes = null;
    /**
     * Nothing here enforces that this value is at most iWebSocketReConnMsMax; both are stored
     * exactly as given or decoded.
     */
    public int iWebSocketReConnMsMin = 0;
    public int iWebSocketReConnMsMax = 0;

    public GetAppCfgRsp() {
    }

    public GetAppCfgRsp(ArrayList<Integer> vRoomSortTypes, int iWebSocketReConnMsMin, int iWebSocketReConnMsMax) {
        this.vRoomSortTypes = vRoomSortTypes;
        this.iWebSocketReConnMsMin = iWebSocketReConnMsMin;
        this.iWebSocketReConnMsMax = iWebSocketReConnMsMax;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetAppCfgRsp getAppCfgRsp = (GetAppCfgRsp) obj;
        // The list and both ints must all match, with the list compared through JceUtil.equals.
        return JceUtil.equals(this.vRoomSortTypes, getAppCfgRsp.vRoomSortTypes) && JceUtil.equals(this.iWebSocketReConnMsMin, getAppCfgRsp.iWebSocketReConnMsMin) && JceUtil.equals(this.iWebSocketReConnMsMax, getAppCfgRsp.iWebSocketReConnMsMax);
    }

    /**
     * Always logs a stack trace and returns 0, so every instance shares one hash value.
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
            // The shallow clone shares the same vRoomSortTypes list with the source object.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream outputStream) {
        // A null list leaves tag 0 out, while both int settings are still written at tags 1 and 2.
        if (this.vRoomSortTypes != null) {
            outputStream.write(this.vRoomSortTypes, 0);
        }
        outputStream.write(this.iWebSocketReConnMsMin, 1);
        outputStream.write(this.iWebSocketReConnMsMax, 2);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream inputStream) {
        // Built once and then reused by every readFrom call on any instance.
        if (cache_vRoomSortTypes == null) {
            cache_vRoomSortTypes = new ArrayList<>();
            cache_vRoomSortTypes.add(0);
        }
        // The unchecked raw cast accepts the list the reader decodes for tag 0.
        this.vRoomSortTypes = (ArrayList) inputStream.read(cache_vRoomSortTypes, 0, false);
        // Each read falls back to the current field value, so a stream carrying tag 1 = 500 but no
        // tag 2 gives min 500 and leaves a fresh object's max at 0.
        this.iWebSocketReConnMsMin = inputStream.read(this.iWebSocketReConnMsMin, 1, false);
        this.iWebSocketReConnMsMax = inputStream.read(this.iWebSocketReConnMsMax, 2, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.vRoomSortTypes, "vRoomSortTypes");
        displayer.display(this.iWebSocketReConnMsMin, "iWebSocketReConnMsMin");
        displayer.display(this.iWebSocketReConnMsMax, "iWebSocketReConnMsMax");
    }

    public String className() {
        return "MaiMai.GetAppCfgRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetAppCfgRsp";
    }
}
