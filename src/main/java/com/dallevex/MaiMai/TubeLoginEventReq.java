/*
 * Holds one login event (uid, timestamp, source IP, request id, UA and a registration-origin code)
 * as a JCE struct. writeTo encodes the six fields under tags 0 to 5, and readFrom decodes the same
 * tags in the same order, so the two methods must change together. equals and display walk the
 * same six fields.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 登陆事件
 */
public final class TubeLoginEventReq extends JceStruct implements Cloneable {

    /**
     * 登陆用户uid
     */
    public long lUid = 0L;

    /**
     * 登陆时间戳
     */
    public long lTimestamp = 0L;

    /**
     * 登陆地址ip
     */
    public String sIp = "";

    /**
     * 请求id
     */
    public long lRequestId = 0L;

    /**
     * UA信息。
     */
    public String sUA = "";

    /**
     * 注册渠道。
     */
    public int iRegOrigin = 0;

    /**
     * Short name without the com.dallevex prefix. It must change together with fullClassName.
     */
    public String className() {
        return "MaiMai.TubeLoginEventReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.TubeLoginEventReq";
    }

    public TubeLoginEventReq() {
    }

    /**
     * Fields take the arguments as passed. A null sIp or sUA is kept here and is later omitted
     * from the encoded output.
     */
    public TubeLoginEventReq(long lUid, long lTimestamp, String sIp, long lRequestId,
                             String sUA, int iRegOrigin) {
        this.lUid = lUid;
        this.lTimestamp = lTimestamp;
        this.sIp = sIp;
        this.lRequestId = lRequestId;
        this.sUA = sUA;
        this.iRegOrigin = iRegOrigin;
    }

    /**
     * Equality requires the exact same runtime class. A TubeLogoutEventReq holding identical
     * values is therefore never equal to this type, even though its field layout matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            TubeLoginEventReq t = (TubeLoginEventReq) o;
            return (JceUtil.equals(lUid, t.lUid)) &&
                    (JceUtil.equals(lTimestamp, t.lTimestamp)) &&
                    (JceUtil.equals(sIp, t.sIp)) &&
                    (JceUtil.equals(lRequestId, t.lRequestId)) &&
                    (JceUtil.equals(sUA, t.sUA)) &&
                    (JceUtil.equals(iRegOrigin, t.iRegOrigin));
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
     * Tag numbers are fixed wire positions shared with readFrom: lUid is 0, lTimestamp 1, sIp 2,
     * lRequestId 3, sUA 4 and iRegOrigin 5. Only the two strings are conditional and are written
     * only when non-null.
     */
    @Override
    public void writeTo(com.duowan.taf.jce.JceOutputStream _os) {
        _os.write(lUid, 0);
        _os.write(lTimestamp, 1);
        if (null != sIp) {
            _os.write(sIp, 2);
        }
        _os.write(lRequestId, 3);
        if (null != sUA) {
            _os.write(sUA, 4);
        }
        _os.write(iRegOrigin, 5);
    }

    /**
     * Every read passes false as its last argument, which marks each tag as not required. The
     * primitive reads also hand in the field's current value.
     */
    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is) {
        this.lUid = _is.read(lUid, 0, false);
        this.lTimestamp = _is.read(lTimestamp, 1, false);
        this.sIp = _is.readString(2, false);
        this.lRequestId = _is.read(lRequestId, 3, false);
        this.sUA = _is.readString(4, false);
        this.iRegOrigin = _is.read(iRegOrigin, 5, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Output follows the field declarations, so the printed form lines up with the encoded tag
        // order.
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(lTimestamp, "lTimestamp");
        _ds.display(sIp, "sIp");
        _ds.display(lRequestId, "lRequestId");
        _ds.display(sUA, "sUA");
        _ds.display(iRegOrigin, "iRegOrigin");
    }

}
