/*
 * Holds an int eCode and a String sIllWord, written under JCE tags 0 and 1 and read back as
 * optional tags; equals, display and a shallow clone cover both fields.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class EditRoomDescRsp extends JceStruct implements Cloneable {

    public int eCode = 0;
    public String sIllWord = "";

    public EditRoomDescRsp(int eCode, String sIllWord) {
        this.eCode = eCode;
        this.sIllWord = sIllWord;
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
            EditRoomDescRsp other = (EditRoomDescRsp) object;
            return JceUtil.equals(this.eCode, other.eCode) && JceUtil.equals(this.sIllWord, other.sIllWord);
        }
    }

    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, whatever eCode and sIllWord hold.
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
            cloned = super.clone();
        } catch (CloneNotSupportedException exception) {
            assert false;
        }

        return cloned;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // eCode is always written first under tag 0, because a primitive cannot be null.
        output.write(this.eCode, 0);
        // sIllWord defaults to empty, so it is skipped only when explicitly set to null.
        if (null != this.sIllWord) {
            output.write(this.sIllWord, 1);
        }

    }

    static int cache_eCode;

    @Override
    public void readFrom(JceInputStream input) {
        // eCode keeps its current value when tag 0 is absent from the stream.
        this.eCode = input.read(this.eCode, 0, false);
        // readString decodes tag 1 directly, so no static template is kept for the string field.
        this.sIllWord = input.readString(1, false);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.eCode, "eCode");
        displayer.display(this.sIllWord, "sIllWord");
    }

    public EditRoomDescRsp() {
    }

    public String className() {
        return "MaiMai.EditRoomDescRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.EditRoomDescRsp";
    }
}
