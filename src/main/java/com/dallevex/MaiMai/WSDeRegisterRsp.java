/*
 * Wraps a single int result code, iResCode, as a JCE struct. writeTo and readFrom both use tag 0
 * for it, equals compares it, clone copies the object and display prints it.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class WSDeRegisterRsp extends JceStruct
        implements Cloneable
{

    public int iResCode;

    public WSDeRegisterRsp()
    {
        iResCode = 0;
    }

    /**
     * The default 0 is replaced at once by the argument.
     */
    public WSDeRegisterRsp(int iResCode)
    {
        this.iResCode = 0;
        this.iResCode = iResCode;
    }

    public String className()
    {
        return "MaiMai.WSDeRegisterRsp";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.WSDeRegisterRsp";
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
            WSDeRegisterRsp other = (WSDeRegisterRsp)obj;
            return com.duowan.taf.jce.JceUtil.equals(iResCode, other.iResCode);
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
            // Cloneable is implemented, so this is not expected; with assertions off clone would
            // return null.
            assert false;
        }
        return obj;
    }

    public void writeTo(com.duowan.taf.jce.JceOutputStream out)
    {
        // Tag 0 must match the tag readFrom reads; the int is always written.
        out.write(iResCode, 0);
    }

    public void readFrom(com.duowan.taf.jce.JceInputStream in)
    {
        // The current value is passed as the default, so if tag 0 is absent iResCode keeps what it
        // held before the call.
        iResCode = in.read(iResCode, 0, false);
    }

    public void display(StringBuilder builder, int i)
    {
        // Builds a displayer on builder and prints the one field under its name.
        new com.duowan.taf.jce.JceDisplayer(builder, i).display(iResCode, "iResCode");
    }
}
