/*
 * Pairs a long with a list of longs as a JCE struct on tags 0 and 1. writeTo always emits the long
 * and emits the list only when it is non-null. readFrom reads both back with the tags optional,
 * handing the reader a shared one-element list that shows it the element type.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AddUsrBanEventReq extends JceStruct implements Cloneable
{

    /**
     * Built once, on the first readFrom, holding a single Long 0. It serves only as the element
     * sample for decoding a list of longs.
     */
    static ArrayList<Long> cache_vTids;

    public AddUsrBanEventReq()
    {
        lUid = 0L;
        vTids = null;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up in this
     * request and in its encoding.
     */
    public AddUsrBanEventReq(long uid, ArrayList<Long> vtids)
    {
        lUid = 0L;
        vTids = null;
        lUid = uid;
        vTids = vtids;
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
            AddUsrBanEventReq o = (AddUsrBanEventReq)obj;
            return JceUtil.equals(lUid, o.lUid) && JceUtil.equals(vTids, o.vTids);
        }
    }

    /**
     * Returns 0 for every instance, after printing the stack trace of an exception it throws and
     * catches itself.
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
     * Gives a shallow copy. The clone shares the same ArrayList, so adding an id through one adds
     * it to both.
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

    public void writeTo(JceOutputStream _os)
    {
        _os.write(lUid, 0);
        // A null list leaves tag 1 out of the stream. An empty list is non-null, so it is still
        // written.
        if(vTids != null)
            _os.write(vTids, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        lUid = _is.read(lUid, 0, false);
        if(cache_vTids == null)
        {
            cache_vTids = new ArrayList<Long>();
            Long zero = Long.valueOf(0L);
            cache_vTids.add(zero);
        }
        // The raw ArrayList cast is unchecked; the elements are taken to be Long, as in the sample
        // list.
        vTids = (ArrayList)_is.read(cache_vTids, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(vTids, "vTids");
    }

    public String className()
    {
        return "MaiMai.AddUsrBanEventReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.AddUsrBanEventReq";
    }

    public long lUid;
    public ArrayList<Long> vTids;
}
