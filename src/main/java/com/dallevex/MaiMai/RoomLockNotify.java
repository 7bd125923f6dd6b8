/*
 * Reports a lock state together with the RoomUserInfo held in tOPerator, encoded as a Jce struct
 * with isLocked under tag 0 and the operator under tag 1.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomLockNotify extends JceStruct implements Cloneable
{

	/**
	 * Defaults to true, so a fresh instance, or one decoded from a stream that lacks tag 0, reads
	 * as locked.
	 */
	public boolean isLocked = true;
	public RoomUserInfo tOPerator = null;

	public String className()
	{
		return "MaiMai.RoomLockNotify";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomLockNotify";
	}
	public RoomLockNotify()
	{
	}

	public RoomLockNotify(boolean isLocked, RoomUserInfo tOPerator)
	{
		this.isLocked = isLocked;
		this.tOPerator = tOPerator;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomLockNotify notify = (RoomLockNotify) o;
		return JceUtil.equals(isLocked, notify.isLocked) && JceUtil.equals(tOPerator, notify.tOPerator);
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
	 * isLocked is always written, but the operator is written only when non-null, so a null
	 * operator yields just tag 0.
	 */
	@Override
	public void writeTo(JceOutputStream integer)
	{
		integer.write(isLocked, 0);
		if (null != tOPerator)
		{
			integer.write(tOPerator, 1);
		}
	}

	/**
	 * The RoomUserInfo prototype is built lazily and shared by all instances; it gives the stream
	 * the struct type to decode for tag 1.
	 */
	@Override
	public void readFrom(JceInputStream integer)
	{
		this.isLocked = integer.read(this.isLocked, 0, false);
		if (null == cache_tOPerator)
		{
			cache_tOPerator = new RoomUserInfo();
		}
		this.tOPerator = (RoomUserInfo) integer.read(cache_tOPerator, 1, false);
	}

	@Override
	public void display(StringBuilder sb, int l)
	{
		JceDisplayer _os = new JceDisplayer(sb, l);
		_os.display(this.isLocked, "isLocked");
		_os.display(this.tOPerator, "tOPerator");
	}



	static RoomUserInfo cache_tOPerator;
}
