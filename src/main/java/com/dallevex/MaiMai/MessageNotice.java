/*
 * Carries a message notice made of a type code, the sender's info, a room id and the message text,
 * under Jce tags 0 to 3. writeTo always writes the type and room id, and writes the sender struct
 * and text only when they are non-null. readFrom reads the same tags back, using a lazily built
 * static SenderInfo as the type template for tag 1. equals and display cover all four fields.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 消息通知
public final class MessageNotice extends JceStruct implements Cloneable {
    static SenderInfo cache_tUserInfo;
    static int cache_eType;
    public int eType = 0;
    public SenderInfo tUserInfo = null;
    public long lRoomId = 0;
    /**
     * Starts as an empty string, so a freshly built notice writes tag 3 with empty text instead of
     * omitting it.
     */
    public String sContent = "";

    public String className() {
        return "MaiMai.MessageNotice";
    }


    public MessageNotice() {
    }

    public MessageNotice(int eType, SenderInfo tUserInfo, long lRoomId,
                         String sContent) {
        this.eType = eType;
        this.tUserInfo = tUserInfo;
        this.lRoomId = lRoomId;
        this.sContent = sContent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        MessageNotice o = (MessageNotice) obj;
        return JceUtil.equals(eType, o.eType) && JceUtil.equals(tUserInfo, o.tUserInfo)
                && JceUtil.equals(lRoomId, o.lRoomId)
                && JceUtil.equals(sContent, o.sContent);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Fields go out in tag order, 0 then 1, 2 and 3, with the always-written primitives
        // interleaved with the null-checked members.
        _os.write(eType, 0);
        if (null != tUserInfo) {
            _os.write(tUserInfo, 1);
        }
        _os.write(lRoomId, 2);
        if (null != sContent) {
            _os.write(sContent, 3);
        }
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.MessageNotice";
    }

    public void readFrom(JceInputStream _is) {
        eType = _is.read(eType, 0, false);
        if (cache_tUserInfo == null) {
            cache_tUserInfo = new SenderInfo();
        }
        tUserInfo = (SenderInfo) _is.read(cache_tUserInfo, 1, false);
        lRoomId = _is.read(lRoomId, 2, false);
        // readString takes no default, so the field takes whatever the reader returns for tag 3,
        // replacing the empty-string initializer.
        sContent = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eType, "eType");
        _ds.display(tUserInfo, "tUserInfo");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(sContent, "sContent");
    }

}
