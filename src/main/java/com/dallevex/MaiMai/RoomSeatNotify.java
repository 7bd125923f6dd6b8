/*
 * Pairs a RoomSeatInfo with the RoomUserInfo held in tOPerator as a Jce struct, with the seat
 * under tag 0 and the operator under tag 1. Both members are optional in the encoding: writeTo
 * skips null members, and readFrom decodes each one through a static prototype that it builds
 * lazily.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomSeatNotify extends JceStruct implements Cloneable
{

	public RoomSeatInfo tSeatInfo = null;
	public RoomUserInfo tOPerator = null;

	public String className()
	{
		return "MaiMai.RoomSeatNotify";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomSeatNotify";
	}
	public RoomSeatNotify()
	{
	}

	public RoomSeatNotify(RoomSeatInfo tSeatInfo, RoomUserInfo tOPerator)
	{
		this.tSeatInfo = tSeatInfo;
		this.tOPerator = tOPerator;
	}

	/**
	 * Two notifies are equal when both the seat and the operator are equal; comparing the seats
	 * falls to RoomSeatInfo.equals, which checks all three ints.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomSeatNotify notify = (RoomSeatNotify) o;
		return JceUtil.equals(tSeatInfo, notify.tSeatInfo) && JceUtil.equals(tOPerator, notify.tOPerator);
	}

	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception e)
		{
			e.printStackTrace();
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
		} catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream integer)
	{
		if (null != tSeatInfo)
		{
			integer.write(tSeatInfo, 0);
		}
		if (null != tOPerator)
		{
			integer.write(tOPerator, 1);
		}
	}

	/**
	 * The two prototypes are created independently on first use and shared by every instance; each
	 * one only names the struct type for its tag.
	 */
	@Override
	public void readFrom(JceInputStream integer)
	{
		if (null == cache_tSeatInfo)
		{
			cache_tSeatInfo = new RoomSeatInfo();
		}
		this.tSeatInfo = (RoomSeatInfo) integer.read(cache_tSeatInfo, 0, false);
		if (null == cache_tOPerator)
		{
			cache_tOPerator = new RoomUserInfo();
		}
		this.tOPerator = (RoomUserInfo) integer.read(cache_tOPerator, 1, false);
	}

	/**
	 * Nests both members under their field names at indent level l.
	 */
	@Override
	public void display(StringBuilder sb, int l)
	{
		JceDisplayer _os = new JceDisplayer(sb, l);
		_os.display(this.tSeatInfo, "tSeatInfo");
		_os.display(this.tOPerator, "tOPerator");
	}



	static RoomSeatInfo cache_tSeatInfo;
	static RoomUserInfo cache_tOPerator;
}
