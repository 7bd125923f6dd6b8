/*
 * Carries lUid, lRoomId, iRegOrigin and sUA under JCE tags 0 to 3, the same field and tag layout
 * as EnterLiveRoomEventReq. Because equals checks getClass, an instance of this class never equals
 * an EnterLiveRoomEventReq, even with the same values. readFrom reads every tag as optional and
 * needs no static templates, since all fields are primitives or strings.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class EnterRoomEventReq extends JceStruct implements Cloneable {

    public long lUid = 0L;
    public long lRoomId = 0L;
    public int iRegOrigin = 0;
    public String sUA = "";

    public EnterRoomEventReq(long lUid, long lRoomId, int iRegOrigin, String sUA) {
        this.lUid = lUid;
        this.lRoomId = lRoomId;
        this.iRegOrigin = iRegOrigin;
        this.sUA = sUA;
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
            EnterRoomEventReq other = (EnterRoomEventReq) object;
            return JceUtil.equals(this.lUid, other.lUid) && JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.iRegOrigin, other.iRegOrigin) && JceUtil.equals(this.sUA, other.sUA);
        }
    }

    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, whatever the fields contain.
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
            // The shallow copy shares the sUA string, which is immutable, so the clone is fully
            // independent in practice.
            cloned = super.clone();
        } catch (CloneNotSupportedException exception) {
            assert false;
        }

        return cloned;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // The three primitive fields are always written, in tag order 0, 1 and 2.
        output.write(this.lUid, 0);
        output.write(this.lRoomId, 1);
        output.write(this.iRegOrigin, 2);
        // Tag 3 is left out only when sUA is null, since it defaults to an empty string.
        if (null != this.sUA) {
            output.write(this.sUA, 3);
        }

    }

    @Override
    public void readFrom(JceInputStream input) {
        // An absent tag leaves the matching primitive at its current value, such as 0 on a new
        // instance.
        this.lUid = input.read(this.lUid, 0, false);
        this.lRoomId = input.read(this.lRoomId, 1, false);
        this.iRegOrigin = input.read(this.iRegOrigin, 2, false);
        this.sUA = input.readString(3, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.lUid, "lUid");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.iRegOrigin, "iRegOrigin");
        displayer.display(this.sUA, "sUA");
    }

    public EnterRoomEventReq() {
    }

    public String className() {
        return "MaiMai.EnterRoomEventReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.EnterRoomEventReq";
    }
}
