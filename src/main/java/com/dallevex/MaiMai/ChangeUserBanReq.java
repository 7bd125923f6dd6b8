/*
 * Carries a user ban change as a JCE struct of a user id and an int time, written and read under
 * tags 0 and 1. equals compares both fields, clone copies both, and display prints them with
 * labels.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ChangeUserBanReq extends JceStruct implements Cloneable
{
    public long lUid = 0;
    public int iTime = 0;

    public ChangeUserBanReq()
    {
    }

    public ChangeUserBanReq(long _lUid, int _iTime)
    {
        lUid = _lUid;
        iTime = _iTime;
    }

    public String className()
    {
        return "MaiMai.ChangeUserBanReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.ChangeUserBanReq";
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        ChangeUserBanReq t = (ChangeUserBanReq)o;
        return (
                JceUtil.equals(lUid, t.lUid)
                && JceUtil.equals(iTime, t.iTime)
            );
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // Both fields are primitive, so the Object.clone copy shares nothing with the
            // original.
            o = (ChangeUserBanReq)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Fields go out in ascending tag order, and readFrom reads the same tags in the same
        // order, so a new field needs a fresh tag on both sides.
        _os.write(lUid, 0);
        _os.write(iTime, 1);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // If a tag is missing, the value passed in is kept, so a fresh instance ends with 0 for
        // that field.
        lUid = _is.read(lUid, 0, false);
        iTime = _is.read(iTime, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(iTime, "iTime");
    }

}
