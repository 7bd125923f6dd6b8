/*
 * Carries an int value at tag 1 for the user whose uid is at tag 0, plus two RoomUserInfo records:
 * tOPerator at tag 2 and tInfo at tag 3. writeTo writes the uid and the int unconditionally, and
 * each nested record only when it is non-null. readFrom reads the four tags as optional, in the
 * same order, reading each record through its own static prototype.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomUserPMSNNotify extends JceStruct implements Cloneable
{
	public long lUid;
	public int ePMSN;
	public RoomUserInfo tOPerator;
	public RoomUserInfo tInfo;

	public String className()
	{
		return "MaiMai.RoomUserPMSNNotify";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomUserPMSNNotify";
	}

	public RoomUserPMSNNotify()
	{
		this.lUid = 0L;
		this.ePMSN = 0;
		this.tOPerator = null;
		this.tInfo = null;
	}

	/**
	 * Mind the parameter order: the operator comes before the user record, matching tag order 2
	 * then 3, unlike RoomSeatUserNotify, where tInfo comes before tOPerator.
	 */
	public RoomUserPMSNNotify(long lUid, int ePMSN, RoomUserInfo tOPerator, RoomUserInfo tInfo)
	{
		this.lUid = lUid;
		this.ePMSN = ePMSN;
		this.tOPerator = tOPerator;
		this.tInfo = tInfo;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomUserPMSNNotify t = (RoomUserPMSNNotify) o;
		return  JceUtil.equals(lUid, t.lUid) && JceUtil.equals(ePMSN, t.ePMSN) && JceUtil.equals(tOPerator, t.tOPerator) && JceUtil.equals(tInfo, t.tInfo);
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
			// The shallow copy shares both nested records with the original, so changing a record
			// through the clone also changes it in the original.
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
		_os.write(ePMSN, 1);
		if (null != tOPerator)
		{
			_os.write(tOPerator, 2);
		}
		if (null != tInfo)
		{
			_os.write(tInfo, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.lUid = _is.read(this.lUid, 0, false);
		this.ePMSN = _is.read(this.ePMSN, 1, false);
		// Two separate prototypes are kept so that each tag has its own template instance; each
		// one is created lazily, once per class.
		if (null == cache_tOPerator)
		{
			cache_tOPerator = new RoomUserInfo();
		}
		this.tOPerator = (RoomUserInfo) _is.read(cache_tOPerator, 2, false);
		if (null == cache_tInfo)
		{
			cache_tInfo = new RoomUserInfo();
		}
		this.tInfo = (RoomUserInfo) _is.read(cache_tInfo, 3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lUid, "lUid");
		_ds.display(this.ePMSN, "ePMSN");
		_ds.display(this.tOPerator, "tOPerator");
		_ds.display(this.tInfo, "tInfo");
	}

	static int cache_ePMSN;
	static RoomUserInfo cache_tOPerator;
	static RoomUserInfo cache_tInfo;
}
