/*
 * Carries a room-name event made of the room id plus name and cover URL strings, under Jce tags 0,
 * 1 and 2. writeTo always writes the id and writes each string only when it is non-null. readFrom
 * reads the id with its current value as the default, then reads both strings by tag with no
 * default. No static templates are needed, because there is no nested struct or map field. equals
 * compares all three fields, and display prints them.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 房间名称事件
public final class OnRoomNameEventReq extends JceStruct implements Cloneable {
    public long lRoomId = 0;
    /**
     * The empty-string initializers mean that a new event writes tags 1 and 2 as empty strings;
     * only an explicit null drops a tag from the stream.
     */
    public String sName = "";
    public String sCoverUrl = "";

    public String className() {
        return "MaiMai.OnRoomNameEventReq";
    }


    public OnRoomNameEventReq() {
    }

    public OnRoomNameEventReq(long lRoomId, String sName, String sCoverUrl) {
        this.lRoomId = lRoomId;
        this.sName = sName;
        this.sCoverUrl = sCoverUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        OnRoomNameEventReq o = (OnRoomNameEventReq) obj;
        return JceUtil.equals(lRoomId, o.lRoomId) && JceUtil.equals(sName, o.sName)
                && JceUtil.equals(sCoverUrl, o.sCoverUrl);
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

    /**
     * Writes in tag order, and the tag numbers must match readFrom and the peer's layout.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lRoomId, 0);
        if (null != sName) {
            _os.write(sName, 1);
        }
        if (null != sCoverUrl) {
            _os.write(sCoverUrl, 2);
        }
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.OnRoomNameEventReq";
    }

    public void readFrom(JceInputStream _is) {
        lRoomId = _is.read(lRoomId, 0, false);
        // With no default argument, these fields end up holding what the reader returns for each
        // tag, not their previous values.
        sName = _is.readString(1, false);
        sCoverUrl = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(sName, "sName");
        _ds.display(sCoverUrl, "sCoverUrl");
    }

}
