/*
 * Pairs an int code with a list of longs as a JCE struct on tags 0 and 1. writeTo always writes
 * the code and writes the list only when it is non-null. readFrom reads the code with its current
 * value passed in, then decodes the list through a shared one-element sample list.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BatchEditRoomTypeReq extends JceStruct implements Cloneable
{

    static int cache_eType;
    /**
     * Built on the first readFrom and shared by all instances. Its single Long 0 entry only tells
     * the reader the element type.
     */
    static ArrayList<Long> cache_vRoomIds;

    public BatchEditRoomTypeReq()
    {
        eType = 0;
        vRoomIds = null;
    }

    /**
     * roomIds is kept by reference, so the caller's later edits to it change what this request
     * encodes.
     */
    public BatchEditRoomTypeReq(int type, ArrayList<Long> roomIds)
    {
        eType = 0;
        vRoomIds = null;
        eType = type;
        vRoomIds = roomIds;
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
            BatchEditRoomTypeReq o = (BatchEditRoomTypeReq)obj;
            return JceUtil.equals(eType, o.eType) && JceUtil.equals(vRoomIds, o.vRoomIds);
        }
    }

    /**
     * Returns 0 for every instance, after printing the stack trace of an exception thrown and
     * caught here.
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
     * Gives a shallow copy. The clone and the original share one vRoomIds list.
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
     * A null vRoomIds omits tag 1, while an empty list is still written.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(eType, 0);
        if(vRoomIds != null)
            _os.write(vRoomIds, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        eType = _is.read(eType, 0, false);
        if(cache_vRoomIds == null)
        {
            cache_vRoomIds = new ArrayList<Long>();
            Long zero = Long.valueOf(0L);
            cache_vRoomIds.add(zero);
        }
        // The unchecked raw cast takes the decoded elements to be Long, as in the sample list.
        vRoomIds = (ArrayList)_is.read(cache_vRoomIds, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eType, "eType");
        _ds.display(vRoomIds, "vRoomIds");
    }

    public String className()
    {
        return "MaiMai.BatchEditRoomTypeReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.BatchEditRoomTypeReq";
    }

    public int eType;
    public ArrayList<Long> vRoomIds;
}
