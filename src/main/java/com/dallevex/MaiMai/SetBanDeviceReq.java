/*
 * Holds a request made of a long id, a string and an integer, and converts it to and from JCE tags
 * 0, 1 and 2. writeTo and readFrom use matching tags in the same order, equals requires all three
 * fields to match, and display lists them by name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class SetBanDeviceReq extends JceStruct implements Cloneable
{
    public long lUid = 0L;
    public String sGuid = "";
    public int iRetSec = 0;

    public SetBanDeviceReq()
    {
    }

    public SetBanDeviceReq(long lUid, String sGuid, int iRetSec)
    {
        this.lUid = lUid;
        this.sGuid = sGuid;
        this.iRetSec = iRetSec;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetBanDeviceReq other = (SetBanDeviceReq)o;
        return (com.duowan.taf.jce.JceUtil.equals(lUid, other.lUid) &&
                com.duowan.taf.jce.JceUtil.equals(sGuid, other.sGuid) &&
                com.duowan.taf.jce.JceUtil.equals(iRetSec, other.iRetSec));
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
        _os.write(lUid, 0);
        // The string is written only when non-null, so tags 0 and 2 are the only ones sure to
        // appear.
        if (null != sGuid) {
            _os.write(sGuid, 1);
        }
        _os.write(iRetSec, 2);
    }

    public void readFrom(com.duowan.taf.jce.JceInputStream _is)
    {
        lUid = _is.read(lUid, 0, false);
        // Read without a fallback, so sGuid takes whatever the stream returns for tag 1 and the
        // empty-string default is replaced.
        sGuid = _is.readString(1, false);
        // The integer read is optional and falls back to the current iRetSec when tag 2 is absent.
        iRetSec = _is.read(iRetSec, 2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(sGuid, "sGuid");
        _ds.display(iRetSec, "iRetSec");
    }
    public String className() {
        return "MaiMai.SetBanDeviceReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.SetBanDeviceReq";
    }
}
