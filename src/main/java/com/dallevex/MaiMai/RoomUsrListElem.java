/*
 * Describes one entry of a room user list: a nested RoomUserInfo at tag 0, an int at tag 1 and a
 * seat id at tag 2. writeTo skips the record when it is null but always writes both ints. readFrom
 * reads the three tags in the same order, all as optional, and display prints them in that order
 * too.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomUsrListElem extends JceStruct implements Cloneable
{
	public RoomUserInfo tInfo;
	public int ePMSN;
	public int iSeatId;

	public String className()
	{
		return "MaiMai.RoomUsrListElem";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomUsrListElem";
	}

	/**
	 * A default entry has no user record, so its stream holds only tags 1 and 2, with 0 for each
	 * int.
	 */
	public RoomUsrListElem()
	{
		this.tInfo = null;
		this.ePMSN = 0;
		this.iSeatId = 0;
	}

	public RoomUsrListElem(RoomUserInfo tInfo, int ePMSN, int iSeatId)
	{
		this.tInfo = tInfo;
		this.ePMSN = ePMSN;
		this.iSeatId = iSeatId;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomUsrListElem t = (RoomUsrListElem) o;
		// Equality needs the nested user record and both ints to match, each compared through
		// JceUtil.equals.
		return  JceUtil.equals(tInfo, t.tInfo) && JceUtil.equals(ePMSN, t.ePMSN) && JceUtil.equals(iSeatId, t.iSeatId);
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
		if (null != tInfo)
		{
			_os.write(tInfo, 0);
		}
		_os.write(ePMSN, 1);
		_os.write(iSeatId, 2);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// cache_tInfo is a static prototype, created on the first readFrom of any instance and
		// reused afterwards.
		if (null == cache_tInfo)
		{
			cache_tInfo = new RoomUserInfo();
		}
		this.tInfo = (RoomUserInfo) _is.read(cache_tInfo, 0, false);
		this.ePMSN = _is.read(this.ePMSN, 1, false);
		this.iSeatId = _is.read(this.iSeatId, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tInfo, "tInfo");
		_ds.display(this.ePMSN, "ePMSN");
		_ds.display(this.iSeatId, "iSeatId");
	}

	static int cache_ePMSN;
	static RoomUserInfo cache_tInfo;
}
