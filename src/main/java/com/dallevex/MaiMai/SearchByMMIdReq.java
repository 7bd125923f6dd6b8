/*
 * Builds a request holding one int id, serialized as JCE tag 0 alone. readFrom reads that tag as
 * optional and keeps the current value when it is absent, and display prints the id under the name
 * iMMId.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SearchByMMIdReq extends JceStruct implements Cloneable
{
	public int iMMId;

	public String className()
	{
		return "MaiMai.SearchByMMIdReq";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.SearchByMMIdReq";
	}

	public SearchByMMIdReq()
	{
		this.iMMId = 0;
	}

	public SearchByMMIdReq(int iMMId)
	{
		// Any int is accepted; no range check is made on the id.
		this.iMMId = iMMId;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		SearchByMMIdReq t = (SearchByMMIdReq) o;
		return  JceUtil.equals(iMMId, t.iMMId);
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
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// The id is always written, even when it is 0, so the receiver sees tag 0 in every request
		// this class produces.
		_os.write(iMMId, 0);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.iMMId = _is.read(this.iMMId, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iMMId, "iMMId");
	}
}
