/*
 * Carries two long values, an int and a string through JCE tagged encoding. writeTo writes them
 * under tags 0 to 3 and readFrom reads the same tags back. The three numbers are always written,
 * and the string at tag 3 is written only when it is not null. No static caches are needed,
 * because every field is a primitive or a string.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ExitLiveRoomEventReq extends JceStruct implements Cloneable {
    public long lUid = 0;
    public long lRoomId = 0;
    public int iRegOrigin = 0;
    public String sUA = "";

    public ExitLiveRoomEventReq() {
    }

    public ExitLiveRoomEventReq(long lUid, long lRoomId, int iRegOrigin, String sUA) {
        this.lUid = lUid;
        this.lRoomId = lRoomId;
        this.iRegOrigin = iRegOrigin;
        this.sUA = sUA;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ExitLiveRoomEventReq exitLiveRoomEventReq = (ExitLiveRoomEventReq) obj;
        // All four fields must match; the string goes through JceUtil.equals just like the numeric
        // fields.
        return JceUtil.equals(this.lUid, exitLiveRoomEventReq.lUid) && JceUtil.equals(this.lRoomId, exitLiveRoomEventReq.lRoomId) && JceUtil.equals(this.iRegOrigin, exitLiveRoomEventReq.iRegOrigin) && JceUtil.equals(this.sUA, exitLiveRoomEventReq.sUA);
    }

    /**
     * Always prints a stack trace and returns 0, which stays consistent with equals but gives
     * every instance the same hash.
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
            // The shallow copy shares only primitives and an immutable String, so changing one
            // copy's fields never affects the other.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.lUid, 0);
        outputStream.write(this.lRoomId, 1);
        outputStream.write(this.iRegOrigin, 2);
        // A null sUA drops tag 3 from the output entirely instead of writing an empty string.
        if (this.sUA != null) {
            outputStream.write(this.sUA, 3);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream inputStream) {
        // Each numeric read passes the current value as the fallback, so a missing tag leaves it
        // as is; lRoomId stays 0 on a freshly built object.
        this.lUid = inputStream.read(this.lUid, 0, false);
        this.lRoomId = inputStream.read(this.lRoomId, 1, false);
        this.iRegOrigin = inputStream.read(this.iRegOrigin, 2, false);
        // readString takes no fallback argument, so the "" initializer is not offered as a default
        // for a missing tag 3.
        this.sUA = inputStream.readString(3, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.lUid, "lUid");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.iRegOrigin, "iRegOrigin");
        displayer.display(this.sUA, "sUA");
    }

    public String className() {
        return "MaiMai.ExitLiveRoomEventReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.ExitLiveRoomEventReq";
    }
}
