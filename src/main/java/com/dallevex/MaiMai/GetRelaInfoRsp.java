/*
 * Carries five relation counters as a JCE struct: writeTo encodes them under tags 0 to 4 and
 * readFrom decodes them from the same tags, so those tag numbers are the contract with whoever
 * reads or writes the other end. Every field is a plain int that starts at 0, and display renders
 * each one by name at the given indent level.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRelaInfoRsp extends JceStruct implements Cloneable {
    public int iFriendNum = 0;
    public int iAttentionNum = 0;
    public int iFansNum = 0;
    public int iBanNum = 0;
    public int iNewFanNum = 0;

    public String className() {
        return "MaiMai.GetRelaInfoRsp";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetRelaInfoRsp";
    }

    public GetRelaInfoRsp() {
    }

    public GetRelaInfoRsp(int iFriendNum, int iAttentionNum, int iFansNum, int iBanNum, int iNewFanNum) {
        this.iFriendNum = iFriendNum;
        this.iAttentionNum = iAttentionNum;
        this.iFansNum = iFansNum;
        this.iBanNum = iBanNum;
        this.iNewFanNum = iNewFanNum;
    }

    /**
     * Equal only when all five counters match; hashCode below does not look at any of them.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetRelaInfoRsp other = (GetRelaInfoRsp) obj;
        return JceUtil.equals(this.iFriendNum, other.iFriendNum) && JceUtil.equals(this.iAttentionNum, other.iAttentionNum) && JceUtil.equals(this.iFansNum, other.iFansNum) && JceUtil.equals(this.iBanNum, other.iBanNum) && JceUtil.equals(this.iNewFanNum, other.iNewFanNum);
    }

    /**
     * Every call prints a stack trace and returns 0, so equal instances always share a hash code,
     * but every instance also lands in the same hash bucket.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to super.clone(); the class implements Cloneable, so the catch branch is not
     * expected to run, and with assertions off it would return null.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Tag order here must mirror readFrom: tag 2 is iFansNum on both sides, and swapping a number
     * on one side only would put counts in the wrong fields.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iFriendNum, 0);
        _os.write(this.iAttentionNum, 1);
        _os.write(this.iFansNum, 2);
        _os.write(this.iBanNum, 3);
        _os.write(this.iNewFanNum, 4);
    }

    /**
     * Each read passes the field's current value with required set to false, so a missing tag
     * leaves that field unchanged, which is 0 on a fresh instance.
     */
    public void readFrom(JceInputStream _is) {
        this.iFriendNum = _is.read(this.iFriendNum, 0, false);
        this.iAttentionNum = _is.read(this.iAttentionNum, 1, false);
        this.iFansNum = _is.read(this.iFansNum, 2, false);
        this.iBanNum = _is.read(this.iBanNum, 3, false);
        this.iNewFanNum = _is.read(this.iNewFanNum, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iFriendNum, "iFriendNum");
        _ds.display(this.iAttentionNum, "iAttentionNum");
        _ds.display(this.iFansNum, "iFansNum");
        _ds.display(this.iBanNum, "iBanNum");
        _ds.display(this.iNewFanNum, "iNewFanNum");
    }
}
