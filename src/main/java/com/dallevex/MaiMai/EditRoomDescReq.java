/*
 * Carries tId, sName, sCoverUrl, sNotice and lRoomId, and serialises them under JCE tags 0 to 4 in
 * that order. The strings default to empty and are skipped only when set to null, while lRoomId is
 * always written last. readFrom decodes the strings with readString and tId through a shared
 * static UserId template, reading every tag as optional.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class EditRoomDescReq extends JceStruct implements Cloneable {

    public UserId tId = null;
    public String sName = "";
    public String sCoverUrl = "";
    public String sNotice = "";
    public long lRoomId = 0L;

    public EditRoomDescReq(UserId tId, String sName, String sCoverUrl, String sNotice, long lRoomId) {
        this.tId = tId;
        this.sName = sName;
        this.sCoverUrl = sCoverUrl;
        this.sNotice = sNotice;
        this.lRoomId = lRoomId;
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
            EditRoomDescReq other = (EditRoomDescReq) object;
            return JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.sName, other.sName) && JceUtil.equals(this.sCoverUrl, other.sCoverUrl) && JceUtil.equals(this.sNotice, other.sNotice) && JceUtil.equals(this.lRoomId, other.lRoomId);
        }
    }

    @Override
    public int hashCode() {
        // Prints a stack trace and returns 0 each call, regardless of the room fields.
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
            // The copy is shallow, so it shares the tId object with the original.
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

        // The strings start as empty, so they are left out only if a caller, such as the
        // five-argument constructor, sets them to null.
        if (null != this.sName) {
            output.write(this.sName, 1);
        }

        if (null != this.sCoverUrl) {
            output.write(this.sCoverUrl, 2);
        }

        if (null != this.sNotice) {
            output.write(this.sNotice, 3);
        }

        // lRoomId is a primitive and is always written under tag 4, even when 0.
        output.write(this.lRoomId, 4);
    }

    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream input) {
        // The static UserId template is created once on the first read and reused for every later
        // instance.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }

        this.tId = (UserId) input.read(cache_tId, 0, false);
        // The text tags use readString, which needs no template object, unlike the struct under
        // tag 0.
        this.sName = input.readString(1, false);
        this.sCoverUrl = input.readString(2, false);
        this.sNotice = input.readString(3, false);
        this.lRoomId = input.read(this.lRoomId, 4, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.tId, "tId");
        displayer.display(this.sName, "sName");
        displayer.display(this.sCoverUrl, "sCoverUrl");
        displayer.display(this.sNotice, "sNotice");
        displayer.display(this.lRoomId, "lRoomId");
    }

    public EditRoomDescReq() {
    }

    public String className() {
        return "MaiMai.EditRoomDescReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.EditRoomDescReq";
    }
}
