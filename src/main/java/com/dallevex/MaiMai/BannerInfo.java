/*
 * Holds two strings as a JCE struct on tags 0 and 1. A null string is skipped when writing and
 * read back as an optional tag. equals compares both strings through JceUtil, and display prints
 * them with their labels.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class BannerInfo extends JceStruct implements Cloneable
{

    public BannerInfo()
    {
        sUrl = "";
        sToUrl = "";
    }

    /**
     * Starts from empty strings, then stores url and tourl as given, null included.
     */
    public BannerInfo(String url, String tourl)
    {
        sUrl = "";
        sToUrl = "";
        sUrl = url;
        sToUrl = tourl;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        } else
        {
            BannerInfo o = (BannerInfo)obj;
            return JceUtil.equals(sUrl, o.sUrl) && JceUtil.equals(sToUrl, o.sToUrl);
        }
    }

    /**
     * Returns 0 for every instance and prints a stack trace each time it is called.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Both fields are Strings, so the shallow clone shares no mutable state.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    /**
     * If both fields are null, the struct body written here is empty.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(sUrl != null)
            _os.write(sUrl, 0);
        if(sToUrl != null)
            _os.write(sToUrl, 1);
    }

    /**
     * Tags 0 and 1 are both optional, so a stream missing either still decodes.
     */
    public void readFrom(JceInputStream _is)
    {
        sUrl = _is.readString(0, false);
        sToUrl = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUrl, "sUrl");
        _ds.display(sToUrl, "sToUrl");
    }

    public String className()
    {
        return "MaiMai.BannerInfo";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.BannerInfo";
    }

    public String sUrl;
    public String sToUrl;
}
