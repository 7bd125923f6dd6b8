/*
 * Bundles a long, two strings and an int into a JCE struct at tags 0 to 3, which writeTo, readFrom
 * and display walk in the same order. The two strings are written only when non-null, while the
 * long and the int are always written. Strings decode through readString, so no static prototypes
 * are needed.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReBadWordReq extends JceStruct implements Cloneable
{
	public long lRoomId = 0l;
	public String sUserArea = "";
	public String sInMsgUtf8 = "";
	/**
	 * Defaults to 100 rather than 0, so a request made with the no-argument constructor sends 100
	 * at tag 3 unless the caller changes it.
	 */
	public int iBreakLv = 100;

	public ReBadWordReq()
	{
	}

	public ReBadWordReq(long lRoomId, String sUserArea, String sInMsgUtf8, int iBreakLv)
	{
		this.lRoomId = lRoomId;
		this.sUserArea = sUserArea;
		this.sInMsgUtf8 = sInMsgUtf8;
		this.iBreakLv = iBreakLv;
	}

	public String className()
	{
		return "MaiMai.ReBadWordReq";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.ReBadWordReq";
	}

	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		ReBadWordReq t = (ReBadWordReq) o;
		return (JceUtil.equals(this.lRoomId, t.lRoomId) && JceUtil.equals(this.sUserArea, t.sUserArea)
				&& JceUtil.equals(this.sInMsgUtf8, t.sInMsgUtf8) && JceUtil.equals(this.iBreakLv, t.iBreakLv));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return 0;
		}
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	/**
	 * Tag numbers here must match readFrom. For example, a default instance writes 0 at tag 0,
	 * both default strings at tags 1 and 2, and 100 at tag 3.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.lRoomId, 0);
		if(null != this.sUserArea)
			_os.write(this.sUserArea, 1);
		if(null != this.sInMsgUtf8)
			_os.write(this.sInMsgUtf8, 2);
		_os.write(this.iBreakLv, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.lRoomId = _is.read(this.lRoomId, 0, false);
		this.sUserArea = _is.readString(1, false);
		this.sInMsgUtf8 = _is.readString(2, false);
		this.iBreakLv = _is.read(this.iBreakLv, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.sUserArea, "sUserArea");
		_ds.display(this.sInMsgUtf8, "sInMsgUtf8");
		_ds.display(this.iBreakLv, "iBreakLv");
	}

}
