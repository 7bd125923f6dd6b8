/*
 * Carries a room id and a list of user or area names as a JCE struct. writeTo puts the room id at
 * tag 0 and, only when the list is non-null, the list at tag 1. readFrom reads both tags back,
 * using a shared static prototype list to describe the list's element type.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 提交用户区域关键词命中规则变更请求
 */
public final class UpKeyRuleReq extends JceStruct implements Cloneable {

    /**
     * 房间id
     */
    public long lRoomId = 0L;

    /**
     * 用户或区域名称
     */
    public ArrayList<String> vUserAreas = null;

    public String className() {
        return "MaiMai.UpKeyRuleReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpKeyRuleReq";
    }

    public UpKeyRuleReq() {
    }

    public UpKeyRuleReq(long lRoomId, ArrayList<String> vUserAreas) {
        this.lRoomId = lRoomId;
        this.vUserAreas = vUserAreas;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            UpKeyRuleReq t = (UpKeyRuleReq) o;
            // The room id is compared first, and a mismatch on lRoomId skips the list comparison.
            return (JceUtil.equals(lRoomId, t.lRoomId)) &&
                    (JceUtil.equals(vUserAreas, t.vUserAreas));
        }
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false); // impossible
        }


        return o;

    }

    @Override
    public void writeTo(com.duowan.taf.jce.JceOutputStream _os) {
        _os.write(lRoomId, 0);
        if (null != vUserAreas) {
            _os.write(vUserAreas, 1);
        }
    }

    /**
     * Shared by every instance and created on the first readFrom call. Its single empty-string
     * element tells the input stream that tag 1 holds strings.
     */
    static ArrayList<String> cache_vUserAreas;

    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is) {
        this.lRoomId = _is.read(lRoomId, 0, false);
        if (null == cache_vUserAreas) {
            cache_vUserAreas = new ArrayList<String>();
            cache_vUserAreas.add("");
        }
        // The cached prototype is passed as a type template for the elements, and the result is
        // cast back to ArrayList<String>.
        this.vUserAreas = (ArrayList<String>) _is.read(cache_vUserAreas, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(vUserAreas, "vUserAreas");
    }

}
