/*
 * Describes a related user as a JCE struct: int and long ids, name, avatar and sign strings, a
 * gender code and two flags. writeTo encodes the eight fields under tags 0 to 7 in declaration
 * order and readFrom reads those same tags back, so the numbering must stay in step on both sides.
 * equals compares every field, clone copies through super.clone, and display lists the fields.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class UsrRelaInfo extends JceStruct
        implements Cloneable
{

    public int iId;
    public long lTid;
    public String sName;
    public String sAvatar;
    public int iGender;
    public String sSign;
    public boolean bInRoom;
    public boolean bFriend;

    /**
     * Strings start as "" and the flags as false, so a default instance writes all eight tags.
     */
    public UsrRelaInfo()
    {
        iId = 0;
        lTid = 0L;
        sName = "";
        sAvatar = "";
        iGender = 0;
        sSign = "";
        bInRoom = false;
        bFriend = false;
    }

    /**
     * The defaults are overwritten straight away by the arguments, stored as given, so a null
     * string argument stays null and is skipped by writeTo.
     */
    public UsrRelaInfo(int iId, long lTid, String sName, String sAvatar, int iGender, String sSign, boolean bInRoom, boolean bFriend)
    {
        this.iId = 0;
        this.lTid = 0L;
        this.sName = "";
        this.sAvatar = "";
        this.iGender = 0;
        this.sSign = "";
        this.bInRoom = false;
        this.bFriend = false;
        this.iId = iId;
        this.lTid = lTid;
        this.sName = sName;
        this.sAvatar = sAvatar;
        this.iGender = iGender;
        this.sSign = sSign;
        this.bInRoom = bInRoom;
        this.bFriend = bFriend;
    }

    public String className()
    {
        return "MaiMai.UsrRelaInfo";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.UsrRelaInfo";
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
            UsrRelaInfo other = (UsrRelaInfo)obj;
            // All eight fields, both flags included, must match through JceUtil.equals for two
            // instances to be equal.
            return com.duowan.taf.jce.JceUtil.equals(iId, other.iId) && com.duowan.taf.jce.JceUtil.equals(lTid, other.lTid) && com.duowan.taf.jce.JceUtil.equals(sName, other.sName) && com.duowan.taf.jce.JceUtil.equals(sAvatar, other.sAvatar) && com.duowan.taf.jce.JceUtil.equals(iGender, other.iGender) && com.duowan.taf.jce.JceUtil.equals(sSign, other.sSign) && com.duowan.taf.jce.JceUtil.equals(bInRoom, other.bInRoom) && com.duowan.taf.jce.JceUtil.equals(bFriend, other.bFriend);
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
            // Cloneable is implemented, so this is not expected; without assertions the method
            // would return null.
            assert false;
        }
        return obj;
    }

    public void writeTo(com.duowan.taf.jce.JceOutputStream out)
    {
        // Tag order follows field order; a string that is null is skipped, while ints, the long
        // and both booleans are always written.
        out.write(iId, 0);
        out.write(lTid, 1);
        if(null != sName)
            out.write(sName, 2);
        if(null != sAvatar)
            out.write(sAvatar, 3);
        out.write(iGender, 4);
        if(null != sSign)
            out.write(sSign, 5);
        out.write(bInRoom, 6);
        out.write(bFriend, 7);
    }

    public void readFrom(com.duowan.taf.jce.JceInputStream in)
    {
        // Numeric and boolean reads pass the current value as the default for a missing tag;
        // string reads take no default.
        iId = in.read(iId, 0, false);
        lTid = in.read(lTid, 1, false);
        sName = in.readString(2, false);
        sAvatar = in.readString(3, false);
        iGender = in.read(iGender, 4, false);
        sSign = in.readString(5, false);
        bInRoom = in.read(bInRoom, 6, false);
        bFriend = in.read(bFriend, 7, false);
    }

    public void display(StringBuilder builder, int i)
    {
        com.duowan.taf.jce.JceDisplayer displayer = new com.duowan.taf.jce.JceDisplayer(builder, i);
        // Appends the eight fields to builder in tag order, each under its field name.
        displayer.display(iId, "iId");
        displayer.display(lTid, "lTid");
        displayer.display(sName, "sName");
        displayer.display(sAvatar, "sAvatar");
        displayer.display(iGender, "iGender");
        displayer.display(sSign, "sSign");
        displayer.display(bInRoom, "bInRoom");
        displayer.display(bFriend, "bFriend");
    }
}
