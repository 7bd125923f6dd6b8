/*
 * Holds the reply to a chat message: a result code, an integer time value, a text field and a room
 * id, mapped to JCE tags 0 to 3. writeTo and readFrom visit the tags in ascending order, equals
 * compares all four fields, and display prints them under their field names.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

/**
 * 发言结果返回包
 */

public final class SendMessageRsp extends JceStruct implements Cloneable
{
    static int cache_eCode;
    public int eCode = 0;
    public int iRetTime = 0;
    public String sIllWord = "";
    public long lRoomId = 0L;

    public SendMessageRsp()
    {
    }

    public SendMessageRsp(int eCode, int iRetTime, String sIllWord, long lRoomId)
    {
        this.eCode = eCode;
        this.iRetTime = iRetTime;
        this.sIllWord = sIllWord;
        this.lRoomId = lRoomId;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SendMessageRsp other = (SendMessageRsp)o;
        return (com.duowan.taf.jce.JceUtil.equals(eCode, other.eCode) &&
                com.duowan.taf.jce.JceUtil.equals(iRetTime, other.iRetTime) &&
                com.duowan.taf.jce.JceUtil.equals(sIllWord, other.sIllWord) &&
                com.duowan.taf.jce.JceUtil.equals(lRoomId, other.lRoomId));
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
        _os.write(eCode, 0);
        _os.write(iRetTime, 1);
        // Only the text field can be missing from the output; the three numeric fields are written
        // even when zero, so tag 3 follows tag 1 directly when sIllWord is null.
        if (null != sIllWord) {
            _os.write(sIllWord, 2);
        }
        _os.write(lRoomId, 3);
    }

    public void readFrom(com.duowan.taf.jce.JceInputStream _is)
    {
        // Each numeric read is optional and passes the current field value as the default for when
        // its tag is absent; for a fresh object these defaults are the 0 and 0L initialisers.
        eCode = _is.read(eCode, 0, false);
        iRetTime = _is.read(iRetTime, 1, false);
        sIllWord = _is.readString(2, false);
        lRoomId = _is.read(lRoomId, 3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(eCode, "eCode");
        _ds.display(iRetTime, "iRetTime");
        _ds.display(sIllWord, "sIllWord");
        _ds.display(lRoomId, "lRoomId");
    }

    public String className()
    {
        return "MaiMai.SendMessageRsp";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SendMessageRsp";
    }
}
