/*
 * Wraps a single RoomUserInfo under JCE tag 0, so a user profile can be sent as a message of its
 * own. writeTo emits nothing at all when tInfo is null, and readFrom treats the tag as optional.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomUserInfoNotify extends JceStruct implements Cloneable
{
	public RoomUserInfo tInfo;

	public String className()
	{
		return "MaiMai.RoomUserInfoNotify";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomUserInfoNotify";
	}

	public RoomUserInfoNotify()
	{
		this.tInfo = null;
	}

	/**
	 * Keeps the caller's RoomUserInfo reference, and clone likewise shares it, since Object.clone
	 * is shallow.
	 */
	public RoomUserInfoNotify(RoomUserInfo tInfo)
	{
		this.tInfo = tInfo;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomUserInfoNotify t = (RoomUserInfoNotify) o;
		return  JceUtil.equals(tInfo, t.tInfo);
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
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// The static cache_tInfo prototype is created lazily on the first read and is then shared
		// by all instances of this class.
		if (null == cache_tInfo)
		{
			cache_tInfo = new RoomUserInfo();
		}
		this.tInfo = (RoomUserInfo) _is.read(cache_tInfo, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tInfo, "tInfo");
	}

	static RoomUserInfo cache_tInfo;
}
