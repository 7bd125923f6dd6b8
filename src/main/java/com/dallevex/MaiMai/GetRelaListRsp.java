/*
 * Holds a relation-list reply: an int eType at tag 0 and a list of UsrRelaInfo entries at tag 1.
 * writeTo omits tag 1 when vInfos is null. readFrom decodes the list through a static one-element
 * template list that is built once and shared by every instance.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetRelaListRsp extends JceStruct implements Cloneable {
    static int cache_eType;
    /**
     * The single UsrRelaInfo inside shows the stream which element type to decode for tag 1.
     */
    static ArrayList<UsrRelaInfo> cache_vInfos;
    public int eType = 0;
    public ArrayList<UsrRelaInfo> vInfos = null;

    public String className() {
        return "MaiMai.GetRelaListRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRelaListRsp";
    }

    public GetRelaListRsp() {
    }

    public GetRelaListRsp(int eType, ArrayList<UsrRelaInfo> vInfos) {
        this.eType = eType;
        this.vInfos = vInfos;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetRelaListRsp other = (GetRelaListRsp) obj;
        return JceUtil.equals(this.eType, other.eType) && JceUtil.equals(this.vInfos, other.vInfos);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.eType, 0);
        // A null list is not written as empty; tag 1 is left out entirely.
        if (this.vInfos != null) {
            _os.write(this.vInfos, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.eType = _is.read(this.eType, 0, false);
        // Built once; the added UsrRelaInfo is only a type sample for decoding, not one of the
        // reply's entries.
        if (cache_vInfos == null) {
            cache_vInfos = new ArrayList<>();
            cache_vInfos.add(new UsrRelaInfo());
        }
        // Not required, so if tag 1 is absent the stream falls back on what it is given rather
        // than failing.
        this.vInfos = (ArrayList) _is.read(cache_vInfos, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eType, "eType");
        _ds.display(this.vInfos, "vInfos");
    }
}
