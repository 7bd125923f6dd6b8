/*
 * Wraps one string as tag 0 of a JCE struct, written by writeTo, read back by readFrom as a string
 * and shown by display.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class QueryUIDByPhoneReq extends JceStruct implements Cloneable
{
	/**
	 * Starts as an empty string rather than null, so a default instance still writes tag 0.
	 * Setting it to null makes writeTo emit nothing.
	 */
	public String sPhone = "";

	public QueryUIDByPhoneReq()
	{
	}

	public QueryUIDByPhoneReq(String sPhone)
	{
		this.sPhone = sPhone;
	}

	public String className()
	{
		return "MaiMai.QueryUIDByPhoneReq";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.QueryUIDByPhoneReq";
	}

	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		QueryUIDByPhoneReq t = (QueryUIDByPhoneReq) o;
		return (JceUtil.equals(this.sPhone, t.sPhone));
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
		if(null != this.sPhone)
			_os.write(this.sPhone, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// Read with the string-specific call, so no prototype is needed, unlike the list and
		// struct fields in the neighbouring request types.
		this.sPhone = _is.readString(0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sPhone, "sPhone");
	}

}
