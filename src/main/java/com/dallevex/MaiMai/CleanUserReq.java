/*
 * Carries a user id, four boolean flags and a list of Integer values as a JCE struct. writeTo
 * emits the fields under tags 0 to 5 and skips the list when it is null. readFrom reads them back,
 * using a static one-element list as the pattern for tag 4. equals compares every field, the list
 * included, and display prints each field with its name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CleanUserReq extends JceStruct implements Cloneable
{
    public long lUid = 0;
    public boolean bCleanName = false;
    public boolean bCleanSign = false;
    public boolean bCleanAvatar = false;
    /**
     * Null by default, and a null list is not written, so tag 4 is then absent from the stream.
     */
    public ArrayList<Integer> vPhotoPos = null;
    public boolean bAddIllTime = false;

    public CleanUserReq()
    {
    }

    public CleanUserReq(long _lUid, boolean _bCleanName, boolean _bCleanSign, boolean _bCleanAvatar, ArrayList<Integer> _vPhotoPos, boolean _bAddIllTime)
    {
        lUid = _lUid;
        bCleanName = _bCleanName;
        bCleanSign = _bCleanSign;
        bCleanAvatar = _bCleanAvatar;
        // The list is stored by reference, so later changes made by the caller show up in this
        // request.
        vPhotoPos = _vPhotoPos;
        bAddIllTime = _bAddIllTime;
    }

    public String className()
    {
        return "MaiMai.CleanUserReq";
    }

    public String fullClassName()
    {
        return "com.dallevex.MaiMai.CleanUserReq";
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        CleanUserReq t = (CleanUserReq)o;
        return (
                JceUtil.equals(lUid, t.lUid)
                && JceUtil.equals(bCleanName, t.bCleanName)
                && JceUtil.equals(bCleanSign, t.bCleanSign)
                && JceUtil.equals(bCleanAvatar, t.bCleanAvatar)
                && JceUtil.equals(vPhotoPos, t.vPhotoPos)
                && JceUtil.equals(bAddIllTime, t.bAddIllTime)
            );
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // Shallow copy: the clone shares the same vPhotoPos list as the original.
            o = (CleanUserReq)super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(lUid, 0);
        _os.write(bCleanName, 1);
        _os.write(bCleanSign, 2);
        _os.write(bCleanAvatar, 3);
        // Only a non-null list is written, and bAddIllTime still goes out under tag 5 either way.
        if (null != vPhotoPos) {
            _os.write(vPhotoPos, 4);
        }
        _os.write(bAddIllTime, 5);
    }

    static ArrayList<Integer> cacheVPhotoPos;

    @Override
    public void readFrom(JceInputStream _is)
    {
        lUid = _is.read(lUid, 0, false);
        bCleanName = _is.read(bCleanName, 1, false);
        bCleanSign = _is.read(bCleanSign, 2, false);
        bCleanAvatar = _is.read(bCleanAvatar, 3, false);
        // The pattern list is built once and shared by all instances. Its single 0 element gives
        // the stream an Integer to model list items on, since an erased, empty ArrayList carries
        // no element type at runtime.
        if(null == cacheVPhotoPos) {
            cacheVPhotoPos = new ArrayList<Integer>();
            cacheVPhotoPos.add(0);
        }
        vPhotoPos = (ArrayList<Integer>)_is.read(cacheVPhotoPos, 4, false);
        // Read after tag 4, matching the tag order in writeTo, and it keeps its current value when
        // tag 5 is absent.
        bAddIllTime = _is.read(bAddIllTime, 5, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(bCleanName, "bCleanName");
        _ds.display(bCleanSign, "bCleanSign");
        _ds.display(bCleanAvatar, "bCleanAvatar");
        _ds.display(vPhotoPos, "vPhotoPos");
        _ds.display(bAddIllTime, "bAddIllTime");
    }

}
