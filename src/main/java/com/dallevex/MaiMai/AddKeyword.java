/*
 * Holds two strings and an int level as a JCE struct under tags 0, 1 and 2. writeTo and readFrom
 * agree on those tags, so an instance round-trips through a stream. equals compares all three
 * fields through JceUtil, and display prints them in tag order.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AddKeyword extends JceStruct implements Cloneable
{

    public AddKeyword()
    {
        sUserArea = "";
        sWord = "";
        iLv = 0;
    }

    /**
     * The defaults are replaced by the arguments. Passing null leaves a null field, which writeTo
     * then omits.
     */
    public AddKeyword(String userArea, String word, int level)
    {
        sUserArea = "";
        sWord = "";
        iLv = 0;
        sUserArea = userArea;
        sWord = word;
        iLv = level;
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
            AddKeyword o = (AddKeyword)obj;
            return JceUtil.equals(sUserArea, o.sUserArea) && JceUtil.equals(sWord, o.sWord) && JceUtil.equals(iLv, o.iLv);
        }
    }

    /**
     * Prints a stack trace on every call and returns 0, the same value for all instances.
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
     * Gives a shallow copy, but the fields are Strings and an int, so the copy's fields can be
     * reassigned without affecting the original.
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
     * A null string is skipped, so tag 0 or tag 1 is absent from the output. Tag 2 is always
     * written.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(sUserArea != null)
            _os.write(sUserArea, 0);
        if(sWord != null)
            _os.write(sWord, 1);
        _os.write(iLv, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        sUserArea = _is.readString(0, false);
        sWord = _is.readString(1, false);
        // The current iLv is passed in as the value to keep when tag 2 is absent.
        iLv = _is.read(iLv, 2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUserArea, "sUserArea");
        _ds.display(sWord, "sWord");
        _ds.display(iLv, "iLv");
    }

    public String className()
    {
        return "MaiMai.AddKeyword";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.AddKeyword";
    }

    public String sUserArea;
    public String sWord;
    public int iLv;
}
