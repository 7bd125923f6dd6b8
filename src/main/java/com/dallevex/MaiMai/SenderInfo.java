/*
 * Holds a user's numeric id and nickname as a two-field JCE struct, written as tag 0 and tag 1 and
 * read back the same way, with equals comparing both fields and display printing them.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

/**
 * 用户信息
 */

public final class SenderInfo extends JceStruct implements Cloneable
{
    public long lUid = 0L;
    public String sNickName = "";

    public SenderInfo()
    {
    }

    public SenderInfo(long lUid, String sNickName)
    {
        this.lUid = lUid;
        this.sNickName = sNickName;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SenderInfo other = (SenderInfo)o;
        // Two infos are equal only when the id and the nickname both match.
        return (com.duowan.taf.jce.JceUtil.equals(lUid, other.lUid) && com.duowan.taf.jce.JceUtil.equals(sNickName, other.sNickName));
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
        // A null nickname is left out of the output, while the id is always written, so a zero id
        // still appears in the encoded data.
        if (null != sNickName) {
            _os.write(sNickName, 1);
        }
    }

    public void readFrom(com.duowan.taf.jce.JceInputStream _is)
    {
        lUid = _is.read(lUid, 0, false);
        // Both reads are optional; the id read passes the current lUid as the value used when tag
        // 0 is missing.
        sNickName = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(sNickName, "sNickName");
    }

    public String className()
    {
        return "MaiMai.SenderInfo";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SenderInfo";
    }
}
