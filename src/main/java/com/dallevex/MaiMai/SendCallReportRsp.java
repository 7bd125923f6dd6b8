/*
 * Holds a response carrying an integer code and a list of long user ids, and converts it to and
 * from tagged JCE binary form. writeTo emits the code under tag 0 and the list under tag 1, and
 * readFrom reads those same tags back, so both methods must keep the same tag numbers for an
 * encoded value to round-trip; display writes a readable dump of the same two fields.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SendCallReportRsp extends JceStruct implements Cloneable
{
    public int iCode = 0;
    public ArrayList<Long> vUids = null;

    public SendCallReportRsp()
    {
    }

    public SendCallReportRsp(int iCode, ArrayList<Long> vUids)
    {
        this.iCode = iCode;
        this.vUids = vUids;
    }

    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SendCallReportRsp other = (SendCallReportRsp)o;
        return (com.duowan.taf.jce.JceUtil.equals(iCode, other.iCode) && com.duowan.taf.jce.JceUtil.equals(vUids, other.vUids));
    }

    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(com.duowan.taf.jce.JceOutputStream _os)
    {
        _os.write(iCode, 0);
        // A null list is left out of the output entirely rather than written as empty, so a reader
        // sees tag 1 as absent.
        if (null != vUids) {
            _os.write(vUids, 1);
        }
    }
    /**
     * Shared by all instances and filled once, on the first readFrom call; its one Long element
     * tells the list read that the elements are longs, which the erased generic type cannot.
     */
    static ArrayList<Long> cache_vUids;

    public void readFrom(com.duowan.taf.jce.JceInputStream _is)
    {
        // The read is optional and passes the current iCode as the fallback for when tag 0 is
        // missing.
        iCode = _is.read(iCode, 0, false);

        if (null == cache_vUids) {
            cache_vUids = new ArrayList<>();
            long _tmp_vUids_0 = 0L;
            cache_vUids.add(Long.valueOf(_tmp_vUids_0));
        }
        vUids = ((ArrayList<Long>)_is.read(cache_vUids, 1, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
        _ds.display(iCode, "iCode");
        _ds.display(vUids, "vUids");
    }

    public String className()
    {
        return "MaiMai.SendCallReportRsp";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.SendCallReportRsp";
    }
}
