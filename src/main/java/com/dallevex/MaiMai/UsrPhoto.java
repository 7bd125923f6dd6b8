/*
 * Holds one photo entry as a JCE struct: an int position, a URL string and an int time. writeTo
 * encodes them under tags 0, 1 and 2, readFrom decodes the same tags, and equals, clone and
 * display work on all three fields.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class UsrPhoto extends JceStruct
        implements Cloneable
{

    public int iPos;
    public String sUrl;
    public int iTime;

    /**
     * The URL starts as "", so a default instance writes all three tags.
     */
    public UsrPhoto()
    {
        iPos = 0;
        sUrl = "";
        iTime = 0;
    }

    /**
     * Defaults are overwritten by the arguments as given; a null sUrl stays null.
     */
    public UsrPhoto(int iPos, String sUrl, int iTime)
    {
        this.iPos = 0;
        this.sUrl = "";
        this.iTime = 0;
        this.iPos = iPos;
        this.sUrl = sUrl;
        this.iTime = iTime;
    }

    public String className()
    {
        return "MaiMai.UsrPhoto";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.UsrPhoto";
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
            UsrPhoto other = (UsrPhoto)obj;
            return com.duowan.taf.jce.JceUtil.equals(iPos, other.iPos) && com.duowan.taf.jce.JceUtil.equals(sUrl, other.sUrl) && com.duowan.taf.jce.JceUtil.equals(iTime, other.iTime);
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
            // Not expected because Cloneable is implemented; without assertions clone would return
            // null.
            assert false;
        }
        return obj;
    }

    public void writeTo(com.duowan.taf.jce.JceOutputStream out)
    {
        out.write(iPos, 0);
        // A null URL is left out, so tag 1 is absent from the output.
        if(null != sUrl)
            out.write(sUrl, 1);
        out.write(iTime, 2);
    }

    public void readFrom(com.duowan.taf.jce.JceInputStream in)
    {
        // The current int values serve as defaults if tags 0 or 2 are missing.
        iPos = in.read(iPos, 0, false);
        sUrl = in.readString(1, false);
        iTime = in.read(iTime, 2, false);
    }

    public void display(StringBuilder builder, int i)
    {
        com.duowan.taf.jce.JceDisplayer displayer = new com.duowan.taf.jce.JceDisplayer(builder, i);
        displayer.display(iPos, "iPos");
        displayer.display(sUrl, "sUrl");
        displayer.display(iTime, "iTime");
    }
}
