/*
 * Pairs a room id with an integer result code as a JCE struct: lRoomId at tag 0 and iResult at tag
 * 1. Both are primitives, so writeTo always emits both tags, and readFrom reads them back in the
 * same order.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 提交用户区域关键词命中规则变更请求返回结果
 */
public final class UpKeyRuleRsp extends JceStruct implements Cloneable {

    /**
     * 房间id
     */
    public long lRoomId = 0L;

    /**
     * 返回结果
     */
    public int iResult = 0;

    public String className() {
        return "MaiMai.UpKeyRuleRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.UpKeyRuleRsp";
    }

    public UpKeyRuleRsp() {
    }

    /**
     * Sets both fields directly. With no object fields, there is no null case that could drop a
     * tag from the encoding.
     */
    public UpKeyRuleRsp(long lRoomId, int iResult) {
        this.lRoomId = lRoomId;
        this.iResult = iResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            UpKeyRuleRsp t = (UpKeyRuleRsp) o;
            return (JceUtil.equals(lRoomId, t.lRoomId)) &&
                    (JceUtil.equals(iResult, t.iResult));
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

    /**
     * Tags 0 and 1 are the contract with readFrom and with any peer that decodes this struct, so
     * both methods must keep them identical.
     */
    @Override
    public void writeTo(com.duowan.taf.jce.JceOutputStream _os) {
        _os.write(lRoomId, 0);
        _os.write(iResult, 1);
    }

    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is) {
        this.lRoomId = _is.read(lRoomId, 0, false);
        this.iResult = _is.read(iResult, 1, false);
    }

    /**
     * Prints both fields by name into _os at depth _level.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iResult, "iResult");
    }

}
