/*
 * Holds the result of a gift send, an integer code plus a reason text, and converts it to and from
 * JCE tags 0 and 1. writeTo and readFrom use the same two tags, and readFrom overwrites sReason
 * with whatever readString returns for tag 1, replacing the empty-string default set at
 * construction.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

/**
 * 送礼结果返回包
 */

public final class SendGiftRsp extends JceStruct implements Cloneable
{
    static int cache_eCode;
    public int eCode = 0;
    public String sReason = "";

    public SendGiftRsp()
    {
    }

    public SendGiftRsp(int eCode, String sReason)
    {
        this.eCode = eCode;
        this.sReason = sReason;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SendGiftRsp other = (SendGiftRsp)o;
        // Two responses are equal only when both the code and the reason match.
        return (com.duowan.taf.jce.JceUtil.equals(eCode, other.eCode) && com.duowan.taf.jce.JceUtil.equals(sReason, other.sReason));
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
        // A null reason is skipped rather than written, so the output then carries only tag 0.
        if (null != sReason) {
            _os.write(sReason, 1);
        }
    }

    public void readFrom(com.duowan.taf.jce.JceInputStream _is)
    {
        eCode = _is.read(eCode, 0, false);
        // Unlike the code, the string read takes no current value, so the existing sReason plays
        // no part in the result.
        sReason = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(eCode, "eCode");
        _ds.display(sReason, "sReason");
    }

    public String className()
    {
        return "MaiMai.SendGiftRsp";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SendGiftRsp";
    }
}
