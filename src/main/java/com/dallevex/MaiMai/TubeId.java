/*
 * Carries one identity record (user id, token, guid, request id, UA, cookie and several integer
 * codes) as a JCE struct that can be encoded, decoded, compared and printed. writeTo emits the
 * eleven fields under tags 0 to 10 in declaration order, and readFrom reads the same tags back
 * into the same fields. A value round-trips only while both methods keep identical tag numbers and
 * field types. display prints the fields by name for debugging, and equals compares all eleven.
 * The struct is mutable through its public fields.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TubeId extends JceStruct implements Cloneable {

    /**
     * maimai id type
     */
    public int iIdType = 0;

    /**
     * 用户id
     */
    public long lUserid = 0L;

    /**
     * token
     */
    public String sToken = "";

    /**
     * guid
     */
    public String sGuid = "";

    /**
     * 请求id
     */
    public long lRequestId = 0L;

    /**
     * token类型
     */
    public int eTKType = 0;

    /**
     * 注册渠道。
     */
    public int iRegOrigin = 0;

    /**
     * UA信息。
     */
    public String sUA = "";

    /**
     * cookie信息。
     */
    public String sCookie = "";

    /**
     * 事件源获取方式
     */
    public int eFromType = 0;

    /**
     * cookie时间过期时间
     */
    public int iCookieTime = 0;

    /**
     * Short name without the com.dallevex prefix. fullClassName returns the prefixed form, so both
     * strings need changing together.
     */
    public String className() {
        return "MaiMai.TubeId";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.TubeId";
    }

    public TubeId() {
    }

    /**
     * Assigns every argument exactly as given, null strings included; writeTo later leaves out any
     * string tag whose field is null.
     */
    public TubeId(int iIdType, long lUserid, String sToken, String sGuid, long lRequestId, int eTKType,
                  int iRegOrigin, String sUA, String sCookie, int eFromType, int iCookieTime) {
        this.iIdType = iIdType;
        this.lUserid = lUserid;
        this.sToken = sToken;
        this.sGuid = sGuid;
        this.lRequestId = lRequestId;
        this.eTKType = eTKType;
        this.iRegOrigin = iRegOrigin;
        this.sUA = sUA;
        this.sCookie = sCookie;
        this.eFromType = eFromType;
        this.iCookieTime = iCookieTime;
    }

    /**
     * Two instances are equal only if their runtime classes are exactly the same and all eleven
     * fields match. The fields are checked in declaration order, and the check stops at the first
     * mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            TubeId t = (TubeId) o;
            return (JceUtil.equals(iIdType, t.iIdType)) &&
                    (JceUtil.equals(lUserid, t.lUserid)) &&
                    (JceUtil.equals(sToken, t.sToken)) &&
                    (JceUtil.equals(sGuid, t.sGuid)) &&
                    (JceUtil.equals(lRequestId, t.lRequestId)) &&
                    (JceUtil.equals(eTKType, t.eTKType)) &&
                    (JceUtil.equals(iRegOrigin, t.iRegOrigin)) &&
                    (JceUtil.equals(sUA, t.sUA)) &&
                    (JceUtil.equals(sCookie, t.sCookie)) &&
                    (JceUtil.equals(eFromType, t.eFromType)) &&
                    (JceUtil.equals(iCookieTime, t.iCookieTime));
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
     * Tag numbers are the wire identity of each field, so renumbering or reordering them changes
     * the encoding that readers depend on. Primitive fields are always written, zero included. A
     * string field is written only when it is non-null, so a null string leaves its tag out of the
     * output entirely.
     */
    @Override
    public void writeTo(com.duowan.taf.jce.JceOutputStream _os) {
        _os.write(iIdType, 0);
        _os.write(lUserid, 1);
        if (null != sToken) {
            _os.write(sToken, 2);
        }
        if (null != sGuid) {
            _os.write(sGuid, 3);
        }
        _os.write(lRequestId, 4);
        _os.write(eTKType, 5);
        _os.write(iRegOrigin, 6);
        if (null != sUA) {
            _os.write(sUA, 7);
        }
        if (null != sCookie) {
            _os.write(sCookie, 8);
        }
        _os.write(eFromType, 9);
        _os.write(iCookieTime, 10);
    }

    static int cache_iIdType;
    static int cache_eTKType;

    @Override
    public void readFrom(com.duowan.taf.jce.JceInputStream _is) {
        // Each primitive read passes the field's current value together with its tag, and the
        // final false marks that tag as not required.
        this.iIdType = _is.read(iIdType, 0, false);
        this.lUserid = _is.read(lUserid, 1, false);
        // Strings are read by tag alone with no value passed in, unlike the primitive reads around
        // them.
        this.sToken = _is.readString(2, false);
        this.sGuid = _is.readString(3, false);
        this.lRequestId = _is.read(lRequestId, 4, false);
        this.eTKType = _is.read(eTKType, 5, false);
        this.iRegOrigin = _is.read(iRegOrigin, 6, false);
        this.sUA = _is.readString(7, false);
        this.sCookie = _is.readString(8, false);
        this.eFromType = _is.read(eFromType, 9, false);
        this.iCookieTime = _is.read(iCookieTime, 10, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // The displayer appends each field to _os labelled with its name, at nesting depth _level,
        // in the same order that writeTo uses.
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(iIdType, "iIdType");
        _ds.display(lUserid, "lUserid");
        _ds.display(sToken, "sToken");
        _ds.display(sGuid, "sGuid");
        _ds.display(lRequestId, "lRequestId");
        _ds.display(eTKType, "eTKType");
        _ds.display(iRegOrigin, "iRegOrigin");
        _ds.display(sUA, "sUA");
        _ds.display(sCookie, "sCookie");
        _ds.display(eFromType, "eFromType");
        _ds.display(iCookieTime, "iCookieTime");
    }

}
