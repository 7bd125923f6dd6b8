/*
 * Carries a user's profile as a JCE struct: a long id, int codes for status, grade, gender,
 * birthday, ban time and iMMId, and eight strings for names, contact and locale. writeTo encodes
 * the fifteen fields under tags 0 to 14 in declaration order, and readFrom reads the same tags
 * back, so both sides must keep the same numbering. equals compares every field, clone copies
 * through super.clone, and display lists the fields for debugging.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class UserInfo extends JceStruct
        implements Cloneable
{

    public long lUid;
    public int iStatus;
    public int iGrade;
    public String sNick;
    public String sSign;
    public String sAvatar;
    public int iGender;
    public int iBirthday;
    public String sPhone;
    public String sEmail;
    public String sCountry;
    public String sCity;
    public String sLanguage;
    public int iBanTime;
    public int iMMId;

    /**
     * Strings start as "" and numbers as 0, so a default instance encodes all fifteen tags.
     */
    public UserInfo()
    {
        lUid = 0L;
        iStatus = 0;
        iGrade = 0;
        sNick = "";
        sSign = "";
        sAvatar = "";
        iGender = 0;
        iBirthday = 0;
        sPhone = "";
        sEmail = "";
        sCountry = "";
        sCity = "";
        sLanguage = "";
        iBanTime = 0;
        iMMId = 0;
    }

    /**
     * The defaults set first are replaced at once by the arguments, stored as given; a null string
     * argument stays null and its tag is omitted by writeTo.
     */
    public UserInfo(long lUid, int iStatus, int iGrade, String sNick, String sSign, String sAvatar, int iGender, int iBirthday, 
            String sPhone, String sEmail, String sCountry, String sCity, String sLanguage, int iBanTime, int iMMId)
    {
        this.lUid = 0L;
        this.iStatus = 0;
        this.iGrade = 0;
        this.sNick = "";
        this.sSign = "";
        this.sAvatar = "";
        this.iGender = 0;
        this.iBirthday = 0;
        this.sPhone = "";
        this.sEmail = "";
        this.sCountry = "";
        this.sCity = "";
        this.sLanguage = "";
        this.iBanTime = 0;
        this.iMMId = 0;
        this.lUid = lUid;
        this.iStatus = iStatus;
        this.iGrade = iGrade;
        this.sNick = sNick;
        this.sSign = sSign;
        this.sAvatar = sAvatar;
        this.iGender = iGender;
        this.iBirthday = iBirthday;
        this.sPhone = sPhone;
        this.sEmail = sEmail;
        this.sCountry = sCountry;
        this.sCity = sCity;
        this.sLanguage = sLanguage;
        this.iBanTime = iBanTime;
        this.iMMId = iMMId;
    }

    public String className()
    {
        // Returns the module-qualified name; fullClassName returns the Java package name instead.
        return "MaiMai.UserInfo";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.UserInfo";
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
            UserInfo other = (UserInfo)obj;
            // Equality needs all fifteen fields to match through JceUtil.equals, strings included.
            return com.duowan.taf.jce.JceUtil.equals(lUid, other.lUid) && com.duowan.taf.jce.JceUtil.equals(iStatus, other.iStatus) && com.duowan.taf.jce.JceUtil.equals(iGrade, other.iGrade) && com.duowan.taf.jce.JceUtil.equals(sNick, other.sNick) && com.duowan.taf.jce.JceUtil.equals(sSign, other.sSign) && com.duowan.taf.jce.JceUtil.equals(sAvatar, other.sAvatar) && com.duowan.taf.jce.JceUtil.equals(iGender, other.iGender) && com.duowan.taf.jce.JceUtil.equals(iBirthday, other.iBirthday) && com.duowan.taf.jce.JceUtil.equals(sPhone, other.sPhone) && com.duowan.taf.jce.JceUtil.equals(sEmail, other.sEmail) && com.duowan.taf.jce.JceUtil.equals(sCountry, other.sCountry) && com.duowan.taf.jce.JceUtil.equals(sCity, other.sCity) && com.duowan.taf.jce.JceUtil.equals(sLanguage, other.sLanguage) && com.duowan.taf.jce.JceUtil.equals(iBanTime, other.iBanTime) && com.duowan.taf.jce.JceUtil.equals(iMMId, other.iMMId);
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
            // Cloneable is implemented, so this catch is not expected; with assertions disabled a
            // failure would return null from clone.
            assert false;
        }
        return obj;
    }

    public void writeTo(com.duowan.taf.jce.JceOutputStream out)
    {
        // Ints and strings are interleaved by tag: 0 to 2 and 6, 7, 13, 14 are numbers, the rest
        // are strings; readFrom must use the same tag for each field.
        out.write(lUid, 0);
        out.write(iStatus, 1);
        out.write(iGrade, 2);
        // Null strings are skipped, leaving their tag absent from the encoded data.
        if(null != sNick)
            out.write(sNick, 3);
        if(null != sSign)
            out.write(sSign, 4);
        if(null != sAvatar)
            out.write(sAvatar, 5);
        out.write(iGender, 6);
        out.write(iBirthday, 7);
        if(null != sPhone)
            out.write(sPhone, 8);
        if(null != sEmail)
            out.write(sEmail, 9);
        if(null != sCountry)
            out.write(sCountry, 10);
        if(null != sCity)
            out.write(sCity, 11);
        if(null != sLanguage)
            out.write(sLanguage, 12);
        out.write(iBanTime, 13);
        out.write(iMMId, 14);
    }

    public void readFrom(com.duowan.taf.jce.JceInputStream in)
    {
        // The current value of each numeric field is passed in and acts as its default when that
        // tag is missing, since every read is optional.
        lUid = in.read(lUid, 0, false);
        iStatus = in.read(iStatus, 1, false);
        iGrade = in.read(iGrade, 2, false);
        // Strings are read with readString, which takes no default, so the current field value is
        // not passed in.
        sNick = in.readString(3, false);
        sSign = in.readString(4, false);
        sAvatar = in.readString(5, false);
        iGender = in.read(iGender, 6, false);
        iBirthday = in.read(iBirthday, 7, false);
        sPhone = in.readString(8, false);
        sEmail = in.readString(9, false);
        sCountry = in.readString(10, false);
        sCity = in.readString(11, false);
        sLanguage = in.readString(12, false);
        iBanTime = in.read(iBanTime, 13, false);
        iMMId = in.read(iMMId, 14, false);
    }

    public void display(StringBuilder builder, int i)
    {
        com.duowan.taf.jce.JceDisplayer displayer = new com.duowan.taf.jce.JceDisplayer(builder, i);
        // Appends all fifteen fields to builder in tag order, each labelled with its field name.
        displayer.display(lUid, "lUid");
        displayer.display(iStatus, "iStatus");
        displayer.display(iGrade, "iGrade");
        displayer.display(sNick, "sNick");
        displayer.display(sSign, "sSign");
        displayer.display(sAvatar, "sAvatar");
        displayer.display(iGender, "iGender");
        displayer.display(iBirthday, "iBirthday");
        displayer.display(sPhone, "sPhone");
        displayer.display(sEmail, "sEmail");
        displayer.display(sCountry, "sCountry");
        displayer.display(sCity, "sCity");
        displayer.display(sLanguage, "sLanguage");
        displayer.display(iBanTime, "iBanTime");
        displayer.display(iMMId, "iMMId");
    }
}
