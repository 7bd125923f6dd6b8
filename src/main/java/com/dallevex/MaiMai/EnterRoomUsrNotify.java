/*
 * Holds one RoomUserInfo and three int values, and moves them through the JCE tagged binary
 * format. writeTo emits tags 0 to 3 and readFrom reads the same tags back, so the tag numbers in
 * the two methods must stay paired. The RoomUserInfo at tag 0 is optional on both sides, while the
 * three ints are always written. A static RoomUserInfo is created on the first readFrom and shared
 * by every instance; it tells the reader which struct type to decode at tag 0.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class EnterRoomUsrNotify extends JceStruct implements Cloneable {
    /**
     * Type prototype passed to the reader for tag 0; it is built lazily in readFrom and is one
     * object for all instances.
     */
    static RoomUserInfo cache_tInfo;
    static int cache_eMic;
    static int cache_ePMSN;
    public RoomUserInfo tInfo = null;
    public int eMic = 0;
    public int ePMSN = 0;
    public int iUsrNum = 0;

    public EnterRoomUsrNotify() {
    }

    public EnterRoomUsrNotify(RoomUserInfo tInfo, int eMic, int ePMSN, int iUsrNum) {
        this.tInfo = tInfo;
        this.eMic = eMic;
        this.ePMSN = ePMSN;
        this.iUsrNum = iUsrNum;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EnterRoomUsrNotify enterRoomUsrNotify = (EnterRoomUsrNotify) obj;
        // Every one of the four fields must match, so a difference in any single value makes the
        // objects unequal.
        return JceUtil.equals(this.tInfo, enterRoomUsrNotify.tInfo) && JceUtil.equals(this.eMic, enterRoomUsrNotify.eMic) && JceUtil.equals(this.ePMSN, enterRoomUsrNotify.ePMSN) && JceUtil.equals(this.iUsrNum, enterRoomUsrNotify.iUsrNum);
    }

    /**
     * Always prints a stack trace and returns 0. That keeps it consistent with equals, but every
     * instance falls into the same hash bucket.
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
            // Object.clone makes a shallow copy, so the clone shares the same tInfo object as the
            // source.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached in practice because the class implements Cloneable.
            assert false;
        }
        return obj;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream outputStream) {
        // A null tInfo is left out, so tag 0 is simply absent; readFrom tolerates that because it
        // reads tag 0 as not required.
        if (this.tInfo != null) {
            outputStream.write(this.tInfo, 0);
        }
        outputStream.write(this.eMic, 1);
        outputStream.write(this.ePMSN, 2);
        outputStream.write(this.iUsrNum, 3);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream inputStream) {
        if (cache_tInfo == null) {
            cache_tInfo = new RoomUserInfo();
        }
        this.tInfo = (RoomUserInfo) inputStream.read(cache_tInfo, 0, false);
        // The field's current value is passed as the fallback, so a missing tag keeps it
        // unchanged: 0 on a fresh object, or 5 if it was set to 5 earlier.
        this.eMic = inputStream.read(this.eMic, 1, false);
        this.ePMSN = inputStream.read(this.ePMSN, 2, false);
        this.iUsrNum = inputStream.read(this.iUsrNum, 3, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.tInfo, "tInfo");
        displayer.display(this.eMic, "eMic");
        displayer.display(this.ePMSN, "ePMSN");
        displayer.display(this.iUsrNum, "iUsrNum");
    }

    public String className() {
        return "MaiMai.EnterRoomUsrNotify";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.EnterRoomUsrNotify";
    }
}
