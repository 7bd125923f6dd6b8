/*
 * Holds a UserId, a long, an int and two strings as one JCE struct, encoded under tags 0 to 4.
 * writeTo and readFrom must use the same tag for each field, or instances stop round-tripping
 * through a stream. display prints the same fields in the same order, each with its label. On
 * writing, null references are left out. On reading, every tag is optional, and each numeric read
 * is passed the value the field already holds.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AccuseReq extends JceStruct implements Cloneable
{

    /**
     * Created on the first readFrom and then shared by every instance. It is handed to the reader
     * as the UserId sample for tag 0.
     */
    static UserId cache_tId;

    public AccuseReq()
    {
        tId = null;
        lTid = 0L;
        iType = 0;
        sReason = "";
        sDesc = "";
    }

    /**
     * Defaults are set first and then replaced by the arguments, which are stored as given. A null
     * tid, reason or desc is later skipped by writeTo.
     */
    public AccuseReq(UserId tid, long oid, int type, String reason, String desc)
    {
        tId = null;
        lTid = 0L;
        iType = 0;
        sReason = "";
        sDesc = "";
        tId = tid;
        lTid = oid;
        iType = type;
        sReason = reason;
        sDesc = desc;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        AccuseReq o = (AccuseReq)obj;
        return JceUtil.equals(tId, o.tId) && JceUtil.equals(lTid, o.lTid) && JceUtil.equals(iType, o.iType) && JceUtil.equals(sReason, o.sReason) && JceUtil.equals(sDesc, o.sDesc);
    }

    /**
     * Returns 0 for every instance, after printing the stack trace of an exception it throws and
     * catches itself. Equal instances therefore always share a hash.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same UserId object as the
     * original. Because the class is Cloneable, the catch is not reached; if it were, null would
     * be returned.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    /**
     * Primitives are always written. A reference field is written only when it is non-null, so a
     * null field leaves its tag out of the stream entirely.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(tId != null)
            _os.write(tId, 0);
        _os.write(lTid, 1);
        _os.write(iType, 2);
        if(sReason != null)
            _os.write(sReason, 3);
        if(sDesc != null)
            _os.write(sDesc, 4);
    }

    public void readFrom(JceInputStream _is)
    {
        if(cache_tId == null)
            cache_tId = new UserId();
        // With required set to false, a missing tag 0 does not make the read fail.
        tId = (UserId)_is.read(cache_tId, 0, false);
        lTid = _is.read(lTid, 1, false);
        iType = _is.read(iType, 2, false);
        sReason = _is.readString(3, false);
        sDesc = _is.readString(4, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lTid, "lTid");
        _ds.display(iType, "iType");
        _ds.display(sReason, "sReason");
        _ds.display(sDesc, "sDesc");
    }

    public String className()
    {
        return "MaiMai.AccuseReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.AccuseReq";
    }

    public UserId tId;
    public long lTid;
    public int iType;
    public String sReason;
    public String sDesc;
}
