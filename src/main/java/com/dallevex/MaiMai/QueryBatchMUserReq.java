/*
 * Carries a list of long ids as the only field of a JCE struct, at tag 0, so it can be encoded
 * with writeTo, decoded with readFrom and printed with display. Decoding passes a shared static
 * prototype list to tell the stream what element type to expect.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryBatchMUserReq extends JceStruct implements Cloneable
{
	/**
	 * Written only when non-null, so a request built with the no-argument constructor encodes no
	 * fields at all.
	 */
	public ArrayList<Long> vUid = null;

	public QueryBatchMUserReq()
	{
	}

	public QueryBatchMUserReq(ArrayList<Long> vUid)
	{
		this.vUid = vUid;
	}

	public String className()
	{
		return "MaiMai.QueryBatchMUserReq";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.QueryBatchMUserReq";
	}

	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		QueryBatchMUserReq t = (QueryBatchMUserReq) o;
		return (JceUtil.equals(this.vUid, t.vUid));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return 0;
		}
	}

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
		if(null != this.vUid)
			_os.write(this.vUid, 0);
	}

	/**
	 * Type prototype for decoding, shared by every instance and created on the first readFrom that
	 * finds it null, holding a single long element.
	 */
	static ArrayList<Long> cache_vUid;

	public void readFrom(JceInputStream _is)
	{
		if(null == cache_vUid)
		{
			cache_vUid = new ArrayList<Long>();
			Long _o1 = 0l;
			cache_vUid.add(_o1);
		}
		this.vUid = (ArrayList<Long>) _is.read(cache_vUid, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vUid, "vUid");
	}

}
