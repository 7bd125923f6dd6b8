/*
 * Wraps a single string as a one-field JCE struct on tag 0. It is written only when non-null and
 * read back as an optional tag, and equals compares just that string.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CallReportNotify extends JceStruct implements Cloneable
{

    public CallReportNotify()
    {
        sMsg = "";
    }

    /**
     * Sets the empty-string default, then replaces it with msg, which may be null.
     */
    public CallReportNotify(String msg)
    {
        sMsg = "";
        sMsg = msg;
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
            CallReportNotify o = (CallReportNotify)obj;
            return JceUtil.equals(sMsg, o.sMsg);
        }
    }

    /**
     * Returns 0 for every instance and prints a stack trace each time.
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
     * The only field is a String, so the shallow clone is independent of the original.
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
     * A null sMsg writes nothing, giving an empty struct body.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(sMsg != null)
            _os.write(sMsg, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        // With tag 0 optional, a stream without it still decodes.
        sMsg = _is.readString(0, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sMsg, "sMsg");
    }

    public String className()
    {
        return "MaiMai.CallReportNotify";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.CallReportNotify";
    }

    public String sMsg;
}
