/*
 * Reports a change for one user given by uid: the uid goes at tag 0, an int state at tag 1, and at
 * tag 2 the RoomUserInfo of the user who made the change. The two numbers are always written, and
 * the nested record only when it is set. readFrom reads all three tags as optional in the same
 * order, and display prints them under their field names.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomUserMICNotify extends JceStruct implements Cloneable
{
	public long lUid;
	public int eState;
	public RoomUserInfo tOPerator;

	public String className()
	{
		return "MaiMai.RoomUserMICNotify";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomUserMICNotify";
	}

	/**
	 * tOPerator starts as null, so a default instance serializes only tags 0 and 1.
	 */
	public RoomUserMICNotify()
	{
		this.lUid = 0L;
		this.eState = 0;
		this.tOPerator = null;
	}

	public RoomUserMICNotify(long lUid, int eState, RoomUserInfo tOPerator)
	{
		this.lUid = lUid;
		this.eState = eState;
		this.tOPerator = tOPerator;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomUserMICNotify t = (RoomUserMICNotify) o;
		return  JceUtil.equals(lUid, t.lUid) && JceUtil.equals(eState, t.eState) && JceUtil.equals(tOPerator, t.tOPerator);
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
		_os.write(lUid, 0);
		_os.write(eState, 1);
		if (null != tOPerator)
		{
			_os.write(tOPerator, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.lUid = _is.read(this.lUid, 0, false);
		this.eState = _is.read(this.eState, 1, false);
		// The prototype for tag 2 is a class-wide static that is built once on first use and
		// shared across every instance and every thread that reads this type.
		if (null == cache_tOPerator)
		{
			cache_tOPerator = new RoomUserInfo();
		}
		this.tOPerator = (RoomUserInfo) _is.read(cache_tOPerator, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lUid, "lUid");
		_ds.display(this.eState, "eState");
		_ds.display(this.tOPerator, "tOPerator");
	}

	static int cache_eState;
	static RoomUserInfo cache_tOPerator;
}
