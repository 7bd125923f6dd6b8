/*
 * Holds a response with an int code and a list of RoomUsrListElem entries, and encodes it in JCE
 * tagged form. writeTo sends eCode under tag 0 and the list under tag 1 when it is non-null;
 * readFrom reads the same tags, decoding the list with a static one-element sample built on first
 * use and shared by all instances.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRoomUsersRsp extends JceStruct implements Cloneable {

    public GetRoomUsersRsp() {

    }

    public GetRoomUsersRsp(int eCode, java.util.ArrayList<RoomUsrListElem> vRoomUsers) {
        this.eCode = eCode;
        this.vRoomUsers = vRoomUsers;
    }

    public String className() {
        return "MaiMai.GetRoomUsersRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRoomUsersRsp";
    }

    public int eCode = 0;

    public java.util.ArrayList<RoomUsrListElem> vRoomUsers = null;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetRoomUsersRsp t = (GetRoomUsersRsp) o;
        return (JceUtil.equals(eCode, t.eCode))
                && (JceUtil.equals(vRoomUsers, t.vRoomUsers));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * eCode is written even when it is 0, so a reader finds tag 0; an empty but non-null list is
     * still written, while a null one is omitted.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(eCode, 0);
        if (null != vRoomUsers) {
            _os.write(vRoomUsers, 1);
        }
    }

    static int cache_eCode;

    static java.util.ArrayList<RoomUsrListElem> cache_vRoomUsers;

    public void readFrom(JceInputStream _is) {
        eCode = _is.read(eCode, 0, false);

        // The single RoomUsrListElem in the sample only shows the stream which element type to
        // decode for tag 1.
        if (null == cache_vRoomUsers) {
            cache_vRoomUsers = new java.util.ArrayList<RoomUsrListElem>();
            RoomUsrListElem userElem = new RoomUsrListElem();
            cache_vRoomUsers.add(userElem);
        }
        vRoomUsers = (java.util.ArrayList<RoomUsrListElem>) _is.read(cache_vRoomUsers, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eCode, "eCode");
        _ds.display(vRoomUsers, "vRoomUsers");

    }

}
