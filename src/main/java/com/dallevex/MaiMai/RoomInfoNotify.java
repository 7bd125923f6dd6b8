/*
 * Wraps one RoomInfo as a Jce struct whose only field sits under tag 0.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomInfoNotify extends JceStruct implements Cloneable
{

	public RoomInfo tRoomInfo = null;

	public String className()
	{
		return "MaiMai.RoomInfoNotify";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomInfoNotify";
	}
	public RoomInfoNotify()
	{
	}

	public RoomInfoNotify(RoomInfo tRoomInfo)
	{
		this.tRoomInfo = tRoomInfo;
	}

	/**
	 * Two notifies are equal when they wrap equal RoomInfo values, which compares all sixteen room
	 * fields through RoomInfo.equals.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomInfoNotify notify = (RoomInfoNotify) o;
		return JceUtil.equals(tRoomInfo, notify.tRoomInfo);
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
	 * When tRoomInfo is null, nothing is written, so the encoded struct is empty.
	 */
	@Override
	public void writeTo(JceOutputStream integer)
	{
		if (null != tRoomInfo)
		{
			integer.write(tRoomInfo, 0);
		}
	}

	/**
	 * Creates the shared RoomInfo prototype on first use; decoding tag 0 then runs the readFrom of
	 * RoomInfo, which in turn builds the map and owner prototypes of RoomInfo.
	 */
	@Override
	public void readFrom(JceInputStream integer)
	{
		if (null == cache_tRoomInfo)
		{
			cache_tRoomInfo = new RoomInfo();
		}
		this.tRoomInfo = (RoomInfo) integer.read(cache_tRoomInfo, 0, false);
	}

	@Override
	public void display(StringBuilder sb, int l)
	{
		JceDisplayer _os = new JceDisplayer(sb, l);
		_os.display(this.tRoomInfo, "tRoomInfo");
	}



	/**
	 * This prototype is shared by every RoomInfoNotify and serves only as the type template for
	 * tag 0.
	 */
	static RoomInfo cache_tRoomInfo;
}
