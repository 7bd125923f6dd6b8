/*
 * Carries a user id and an int value as a JCE struct. writeTo puts lUid under tag 0 and iMMId
 * under tag 1, and readFrom pulls them back by the same tags. display renders both as labeled
 * text, equals compares the two fields, and clone gives a field-by-field copy.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ChangeMMIDReq extends JceStruct implements Cloneable
{
    public long lUid = 0;
    public int iMMId = 0;

    public ChangeMMIDReq()
    {
    }

    public ChangeMMIDReq(long _lUid, int _iMMId)
    {
        lUid = _lUid;
        iMMId = _iMMId;
    }

    public String className()
    {
        return "MaiMai.ChangeMMIDReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.ChangeMMIDReq";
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

        ChangeMMIDReq t = (ChangeMMIDReq)o;
        return (
                JceUtil.equals(lUid, t.lUid)
                && JceUtil.equals(iMMId, t.iMMId)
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
            // Object.clone copies both primitive fields, and the catch cannot run because the
            // class implements Cloneable.
            o = (ChangeMMIDReq)super.clone();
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
        // These tag numbers must match those in readFrom; changing one side alone makes the peer
        // read a field into the wrong slot or miss it.
        _os.write(lUid, 0);
        _os.write(iMMId, 1);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The current value is passed in as the value to keep when the tag is absent, so a fresh
        // instance keeps 0.
        lUid = _is.read(lUid, 0, false);
        iMMId = _is.read(iMMId, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(iMMId, "iMMId");
    }

}
