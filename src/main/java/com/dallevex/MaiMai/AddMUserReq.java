/*
 * Wraps a single UserId as a one-field JCE struct under tag 0. Encoding writes the id only when it
 * is set, and decoding reads it with the tag optional, through a UserId sample that all instances
 * share.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AddMUserReq extends JceStruct implements Cloneable
{

    /**
     * Created lazily in readFrom and shared across all instances as the UserId sample handed to
     * the reader.
     */
    static UserId cache_tId;

    public AddMUserReq()
    {
        tId = null;
    }

    /**
     * Stores a reference to tid; the object is not copied.
     */
    public AddMUserReq(UserId tid)
    {
        tId = null;
        tId = tid;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        } else
        {
            AddMUserReq o = (AddMUserReq)obj;
            return JceUtil.equals(tId, o.tId);
        }
    }

    /**
     * Returns 0 for every instance and prints a stack trace each time.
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
     * Gives a shallow copy. Original and clone refer to the same UserId, so a change to its fields
     * through one is visible through the other.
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
     * When tId is null, nothing at all is written for this struct.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(tId != null)
            _os.write(tId, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        if(cache_tId == null)
            cache_tId = new UserId();
        // The decoded value replaces whatever tId held before.
        tId = (UserId)_is.read(cache_tId, 0, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
    }

    public String className()
    {
        return "MaiMai.AddMUserReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.AddMUserReq";
    }

    public UserId tId;
}
