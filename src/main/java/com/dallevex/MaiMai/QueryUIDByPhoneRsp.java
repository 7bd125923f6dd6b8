/*
 * Carries a single long as tag 0 of a JCE struct, which writeTo always emits, readFrom decodes and
 * display prints.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class QueryUIDByPhoneRsp extends JceStruct implements Cloneable
{
	/**
	 * A primitive, so it is never skipped on write; a default instance encodes 0 at tag 0.
	 */
	public long lUid = 0l;

	public QueryUIDByPhoneRsp()
	{
	}

	public QueryUIDByPhoneRsp(long lUid)
	{
		this.lUid = lUid;
	}

	public String className()
	{
		return "MaiMai.QueryUIDByPhoneRsp";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.QueryUIDByPhoneRsp";
	}

	/**
	 * Two responses are equal when their classes match exactly and JceUtil.equals reports the long
	 * values equal.
	 */
	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		QueryUIDByPhoneRsp t = (QueryUIDByPhoneRsp) o;
		return (JceUtil.equals(this.lUid, t.lUid));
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
		_os.write(this.lUid, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// The current value goes in as the first argument, and the false flag marks tag 0 as not
		// required.
		this.lUid = _is.read(this.lUid, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lUid, "lUid");
	}

}
