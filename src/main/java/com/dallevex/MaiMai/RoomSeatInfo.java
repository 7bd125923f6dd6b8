/*
 * Encodes one seat as three int fields, iId, eMIC and eState, under Jce tags 0, 1 and 2.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 麦位资料
 */
public final class RoomSeatInfo extends JceStruct implements Cloneable
{

	public int iId = 0;
	public int eMIC = 0;
	public int eState = 0;

	public String className()
	{
		return "MaiMai.RoomSeatInfo";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomSeatInfo";
	}
	public RoomSeatInfo()
	{
	}

	public RoomSeatInfo(int iId, int eMIC, int eState)
	{
		this.iId = iId;
		this.eMIC = eMIC;
		this.eState = eState;
	}

	/**
	 * Seats are equal only when all three ints match; for example, (1, 0, 2) equals (1, 0, 2) but
	 * not (1, 1, 2).
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomSeatInfo info = (RoomSeatInfo) o;
		return JceUtil.equals(iId, info.iId) && JceUtil.equals(eMIC, info.eMIC) && JceUtil.equals(eState, info.eState);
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

	/**
	 * All three fields are primitives, so every encoding carries all three tags and no null checks
	 * are needed.
	 */
	@Override
	public void writeTo(JceOutputStream integer)
	{
		integer.write(iId, 0);
		integer.write(eMIC, 1);
		integer.write(eState, 2);
	}

	/**
	 * Each tag is optional; when one is missing, the field keeps its current value, which is 0 for
	 * a new instance.
	 */
	@Override
	public void readFrom(JceInputStream integer)
	{
		this.iId = integer.read(this.iId, 0, false);
		this.eMIC = integer.read(this.eMIC, 1, false);
		this.eState = integer.read(this.eState, 2, false);
	}

	/**
	 * Writes the three fields, each with its name, at indent level l through JceDisplayer.
	 */
	@Override
	public void display(StringBuilder sb, int l)
	{
		JceDisplayer _os = new JceDisplayer(sb, l);
		_os.display(this.iId, "iId");
		_os.display(this.eMIC, "eMIC");
		_os.display(this.eState, "eState");
	}



	static int cache_eMIC;
	static int cache_eState;
}
