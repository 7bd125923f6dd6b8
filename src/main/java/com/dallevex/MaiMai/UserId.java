/*
 * Holds a user's identity and session data as a JCE struct: a long id, five strings and four int
 * codes. writeTo encodes each field under a fixed tag from 0 to 9, and readFrom decodes the same
 * tags back into the fields, so these two methods, and any peer that reads the bytes, must agree
 * on that tag table. equals compares every field, clone copies through super.clone, and display
 * prints all fields for debugging.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class UserId extends JceStruct
        implements Cloneable
{

    static int cache_eFromType;
    static int cache_eTKType;
    public long lUid;
    public String sGuid;
    public String sToken;
    public String sUA;
    public String sCookie;
    public String sLang;
    public int eTKType;
    public int iRegOrigin;
    public int eFromType;
    public int iCookieTime;

    /**
     * Strings start as "" rather than null, so a freshly built instance writes all ten tags in
     * writeTo.
     */
    public UserId()
    {
        lUid = 0L;
        sGuid = "";
        sToken = "";
        sUA = "";
        sCookie = "";
        sLang = "";
        eTKType = 0;
        iRegOrigin = 0;
        eFromType = 0;
        iCookieTime = 0;
    }

    /**
     * The defaults set first are overwritten right away by the arguments, which are stored as
     * given; a null string argument therefore stays null and writeTo leaves its tag out.
     */
    public UserId(long lUid, String sGuid, String sToken, String sUA, String sCookie, String sLang, int eTKType, int iRegOrigin, int eFromType, 
            int iCookieTime)
    {
        this.lUid = 0L;
        this.sGuid = "";
        this.sToken = "";
        this.sUA = "";
        this.sCookie = "";
        this.sLang = "";
        this.eTKType = 0;
        this.iRegOrigin = 0;
        this.eFromType = 0;
        this.iCookieTime = 0;
        this.lUid = lUid;
        this.sGuid = sGuid;
        this.sToken = sToken;
        this.sUA = sUA;
        this.sCookie = sCookie;
        this.sLang = sLang;
        this.eTKType = eTKType;
        this.iRegOrigin = iRegOrigin;
        this.eFromType = eFromType;
        this.iCookieTime = iCookieTime;
    }

    public String className()
    {
        // Returns the name qualified by its MaiMai module only, while fullClassName adds the Java
        // package.
        return "MaiMai.UserId";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.UserId";
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(null == obj)
            return false;
        if(getClass() != obj.getClass())
            return false;
        else
        {
            UserId other = (UserId)obj;
            // Two instances are equal only when all ten fields match through JceUtil.equals.
            return com.duowan.taf.jce.JceUtil.equals(lUid, other.lUid) && com.duowan.taf.jce.JceUtil.equals(sGuid, other.sGuid) && com.duowan.taf.jce.JceUtil.equals(sToken, other.sToken) && com.duowan.taf.jce.JceUtil.equals(sUA, other.sUA) && com.duowan.taf.jce.JceUtil.equals(sCookie, other.sCookie) && com.duowan.taf.jce.JceUtil.equals(sLang, other.sLang) && com.duowan.taf.jce.JceUtil.equals(eTKType, other.eTKType) && com.duowan.taf.jce.JceUtil.equals(iRegOrigin, other.iRegOrigin) && com.duowan.taf.jce.JceUtil.equals(eFromType, other.eFromType) && com.duowan.taf.jce.JceUtil.equals(iCookieTime, other.iCookieTime);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            // The class implements Cloneable, so this branch is not expected; with assertions
            // disabled a failure here would make clone return null.
            assert false;
        }
        return obj;
    }

    public void writeTo(com.duowan.taf.jce.JceOutputStream out)
    {
        // These tag numbers are the wire contract shared with readFrom; renumbering or reusing one
        // breaks decoding of bytes written with the old table.
        out.write(lUid, 0);
        // A null string is skipped, so its tag is simply absent from the output.
        if(null != sGuid)
            out.write(sGuid, 1);
        if(null != sToken)
            out.write(sToken, 2);
        if(null != sUA)
            out.write(sUA, 3);
        if(null != sCookie)
            out.write(sCookie, 4);
        if(null != sLang)
            out.write(sLang, 5);
        out.write(eTKType, 6);
        out.write(iRegOrigin, 7);
        out.write(eFromType, 8);
        out.write(iCookieTime, 9);
    }

    public void readFrom(com.duowan.taf.jce.JceInputStream in)
    {
        // Each primitive read passes the current field value, which serves as the default when the
        // tag is absent, because no tag is marked required.
        lUid = in.read(lUid, 0, false);
        sGuid = in.readString(1, false);
        sToken = in.readString(2, false);
        sUA = in.readString(3, false);
        sCookie = in.readString(4, false);
        sLang = in.readString(5, false);
        eTKType = in.read(eTKType, 6, false);
        iRegOrigin = in.read(iRegOrigin, 7, false);
        eFromType = in.read(eFromType, 8, false);
        iCookieTime = in.read(iCookieTime, 9, false);
    }

    public void display(StringBuilder builder, int i)
    {
        com.duowan.taf.jce.JceDisplayer displayer = new com.duowan.taf.jce.JceDisplayer(builder, i);
        // Writes each field into builder in declaration order, labelled with its field name.
        displayer.display(lUid, "lUid");
        displayer.display(sGuid, "sGuid");
        displayer.display(sToken, "sToken");
        displayer.display(sUA, "sUA");
        displayer.display(sCookie, "sCookie");
        displayer.display(sLang, "sLang");
        displayer.display(eTKType, "eTKType");
        displayer.display(iRegOrigin, "iRegOrigin");
        displayer.display(eFromType, "eFromType");
        displayer.display(iCookieTime, "iCookieTime");
    }
}
