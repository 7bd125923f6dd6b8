/*
 * Wraps a single int, iState, as a JCE struct. writeTo and readFrom both use tag 0 for it, equals
 * compares it, clone copies the object and display prints it.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class WSHeartBeat extends JceStruct
        implements Cloneable
{

    public int iState;

    public WSHeartBeat()
    {
        iState = 0;
    }

    /**
     * The default 0 is replaced right away by the argument.
     */
    public WSHeartBeat(int iState)
    {
        this.iState = 0;
        this.iState = iState;
    }

    public String className()
    {
        return "MaiMai.WSHeartBeat";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.WSHeartBeat";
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
            WSHeartBeat other = (WSHeartBeat)obj;
            return com.duowan.taf.jce.JceUtil.equals(iState, other.iState);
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
        out.write(iState, 0);
    }

    public void readFrom(com.duowan.taf.jce.JceInputStream in)
    {
        // The current value is the default, so a missing tag 0 leaves iState unchanged.
        iState = in.read(iState, 0, false);
    }

    public void display(StringBuilder builder, int i)
    {
        // Prints the single field into builder under its name.
        new com.duowan.taf.jce.JceDisplayer(builder, i).display(iState, "iState");
    }
}
