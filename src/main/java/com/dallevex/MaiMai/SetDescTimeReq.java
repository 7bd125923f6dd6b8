/*
 * Wraps a single UserId as a one-field JCE struct under tag 0; writeTo emits it only when it is
 * set and readFrom reads it back as optional, so an unset request encodes to no fields at all.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class SetDescTimeReq extends JceStruct implements Cloneable
{
    public UserId tId = null;

    public SetDescTimeReq()
    {
    }

    public SetDescTimeReq(UserId tId)
    {
        this.tId = tId;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetDescTimeReq other = (SetDescTimeReq)o;
        // Equality rests on the single UserId alone, compared through JceUtil.
        return com.duowan.taf.jce.JceUtil.equals(tId, other.tId);
    }

    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(com.duowan.taf.jce.JceOutputStream _os)
    {
        if (null != tId) {
            _os.write(tId, 0);
        }
    }
    /**
     * Shared sample instance created on the first readFrom and passed to the stream as the type to
     * decode tag 0 into, so the sample is built only once for all instances.
     */
    static UserId cache_tId;

    public void readFrom(com.duowan.taf.jce.JceInputStream _is)
    {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        tId = ((UserId)_is.read(cache_tId, 0, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
    }

    public String className()
    {
        return "MaiMai.SetDescTimeReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SetDescTimeReq";
    }
}
