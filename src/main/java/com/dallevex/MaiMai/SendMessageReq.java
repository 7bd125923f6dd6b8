/*
 * Holds a chat message request (the sending UserId, the text and an integer type), encoded as JCE
 * tags 0, 1 and 2. writeTo omits either object field when it is null and always writes the type,
 * while readFrom reads all three tags as optional. The two methods must keep the same tag numbers
 * for messages to decode.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

/**
 * 发言请求消息包
 */

public final class SendMessageReq extends JceStruct implements Cloneable
{
    static int cache_eType;
    public UserId tId = null;
    public String sContent = "";
    public int eType = 0;

    public SendMessageReq()
    {
    }

    public SendMessageReq(UserId tId, String sContent, int eType)
    {
        this.tId = tId;
        this.sContent = sContent;
        this.eType = eType;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SendMessageReq other = (SendMessageReq)o;
        return (com.duowan.taf.jce.JceUtil.equals(tId, other.tId) &&
                com.duowan.taf.jce.JceUtil.equals(sContent, other.sContent) &&
                com.duowan.taf.jce.JceUtil.equals(eType, other.eType));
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
        if (null != sContent) {
            _os.write(sContent, 1);
        }
        // The type is a primitive, so it is always present in the output; 0 is written when it was
        // never set.
        _os.write(eType, 2);
    }
    /**
     * Sample UserId shared across instances and created on the first readFrom call, then handed to
     * the stream as the type for tag 0.
     */
    static UserId cache_tId;

    public void readFrom(com.duowan.taf.jce.JceInputStream _is)
    {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        tId = ((UserId)_is.read(cache_tId, 0, false));
        // Content comes through readString, which takes no fallback, so a prior sContent value is
        // replaced by what the stream returns.
        sContent = _is.readString(1, false);
        eType = _is.read(eType, 2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(sContent, "sContent");
        _ds.display(eType, "eType");
    }

    public String className()
    {
        return "MaiMai.SendMessageReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SendMessageReq";
    }
}
