/*
 * Carries a seat-change notice made of two seat ids and two nested RoomUserInfo records, written
 * to and read from a JCE stream under tags 0 to 3. writeTo and readFrom must keep the same tag for
 * each field, because peers match fields by tag rather than by position. display renders the same
 * four fields by name for logging.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomSeatUserNotify extends JceStruct implements Cloneable
{
	public int iOldSeatId;
	public int iNewSeatId;
	public RoomUserInfo tInfo;
	public RoomUserInfo tOPerator;

	public String className()
	{
		return "MaiMai.RoomSeatUserNotify";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomSeatUserNotify";
	}

	public RoomSeatUserNotify()
	{
		this.iOldSeatId = 0;
		this.iNewSeatId = 0;
		this.tInfo = null;
		this.tOPerator = null;
	}

	/**
	 * Stores the given references as they are; the nested records are not copied, so later changes
	 * to them show through this object.
	 */
	public RoomSeatUserNotify(int iOldSeatId, int iNewSeatId, RoomUserInfo tInfo, RoomUserInfo tOPerator)
	{
		this.iOldSeatId = iOldSeatId;
		this.iNewSeatId = iNewSeatId;
		this.tInfo = tInfo;
		this.tOPerator = tOPerator;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomSeatUserNotify t = (RoomSeatUserNotify) o;
		return  JceUtil.equals(iOldSeatId, t.iOldSeatId) && JceUtil.equals(iNewSeatId, t.iNewSeatId) && JceUtil.equals(tInfo, t.tInfo) && JceUtil.equals(tOPerator, t.tOPerator);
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
			// Object.clone copies field by field, so the clone shares tInfo and tOPerator with
			// this object.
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
		_os.write(iOldSeatId, 0);
		_os.write(iNewSeatId, 1);
		// A null nested record is left out of the stream entirely rather than written as an empty
		// record.
		if (null != tInfo)
		{
			_os.write(tInfo, 2);
		}
		if (null != tOPerator)
		{
			_os.write(tOPerator, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.iOldSeatId = _is.read(this.iOldSeatId, 0, false);
		this.iNewSeatId = _is.read(this.iNewSeatId, 1, false);
		// The static prototype is built on the first read only, then reused by every instance of
		// this class for tag 2; tag 3 has its own in cache_tOPerator.
		if (null == cache_tInfo)
		{
			cache_tInfo = new RoomUserInfo();
		}
		this.tInfo = (RoomUserInfo) _is.read(cache_tInfo, 2, false);
		if (null == cache_tOPerator)
		{
			cache_tOPerator = new RoomUserInfo();
		}
		this.tOPerator = (RoomUserInfo) _is.read(cache_tOPerator, 3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iOldSeatId, "iOldSeatId");
		_ds.display(this.iNewSeatId, "iNewSeatId");
		_ds.display(this.tInfo, "tInfo");
		_ds.display(this.tOPerator, "tOPerator");
	}

	static RoomUserInfo cache_tInfo;
	static RoomUserInfo cache_tOPerator;
}
