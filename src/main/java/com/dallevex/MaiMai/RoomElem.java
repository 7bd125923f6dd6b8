/*
 * Carries one room's summary as a Jce struct: id, name, URL, type, user count, start time, type
 * name, bRec, verb and owner name. writeTo emits each field under a fixed numeric tag from 0 to 9,
 * and readFrom pulls the fields back by the same tags, so the two methods must stay in step
 * whenever a field is added or renumbered. equals and hashCode both use lRoomId and nothing else,
 * so instances can serve as set members or map keys.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomElem extends JceStruct implements Cloneable
{

	public long lRoomId = 0L;
	public String sName = "";
	public String sUrl = "";
	public int eType = 0;
	public int iUsrNum = 0;
	public int iStartTime = 0;
	public String sTypeName = "";
	public boolean bRec = true;
	public String sVerb = "";
	public String sOwnerName = "";

	public String className()
	{
		return "MaiMai.RoomElem";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomElem";
	}
	public RoomElem()
	{
	}

	public RoomElem(long lRoomId, String sName, String sUrl, int eType, int iUsrNum, int iStartTime, String sTypeName, boolean bRec, String sVerb, String sOwnerName)
	{
		this.lRoomId = lRoomId;
		this.sName = sName;
		this.sUrl = sUrl;
		this.eType = eType;
		this.iUsrNum = iUsrNum;
		this.iStartTime = iStartTime;
		this.sTypeName = sTypeName;
		this.bRec = bRec;
		this.sVerb = sVerb;
		this.sOwnerName = sOwnerName;
	}

	/**
	 * Two elements with the same lRoomId are equal even when every other field differs; for
	 * example, id 42 named "a" equals id 42 named "b".
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null || getClass() != o.getClass())
			return false;
		RoomElem elem = (RoomElem) o;
		return JceUtil.equals(lRoomId, elem.lRoomId);
	}

	/**
	 * Hashes the same single field that equals compares, so equal elements always share a hash.
	 */
	@Override
	public int hashCode()
	{
		return new Long(lRoomId).hashCode();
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
	 * String fields are written only when non-null, while numeric and boolean fields are always
	 * written; these tag numbers are the encoding contract that readFrom must match.
	 */
	@Override
	public void writeTo(JceOutputStream integer)
	{
		integer.write(lRoomId, 0);
		if (null != sName)
		{
			integer.write(sName, 1);
		}
		if (null != sUrl)
		{
			integer.write(sUrl, 2);
		}
		integer.write(eType, 3);
		integer.write(iUsrNum, 4);
		integer.write(iStartTime, 5);
		if (null != sTypeName)
		{
			integer.write(sTypeName, 6);
		}
		integer.write(bRec, 7);
		if (null != sVerb)
		{
			integer.write(sVerb, 8);
		}
		if (null != sOwnerName)
		{
			integer.write(sOwnerName, 9);
		}
	}

	/**
	 * Every field is read as optional (false); for primitives, the current value is passed as the
	 * fallback that is kept when its tag is absent.
	 */
	@Override
	public void readFrom(JceInputStream integer)
	{
		this.lRoomId = integer.read(this.lRoomId, 0, false);
		this.sName = integer.readString(1, false);
		this.sUrl = integer.readString(2, false);
		this.eType = integer.read(this.eType, 3, false);
		this.iUsrNum = integer.read(this.iUsrNum, 4, false);
		this.iStartTime = integer.read(this.iStartTime, 5, false);
		this.sTypeName = integer.readString(6, false);
		this.bRec = integer.read(this.bRec, 7, false);
		this.sVerb = integer.readString(8, false);
		this.sOwnerName = integer.readString(9, false);
	}

	@Override
	public void display(StringBuilder sb, int l)
	{
		JceDisplayer _os = new JceDisplayer(sb, l);
		_os.display(this.lRoomId, "lRoomId");
		_os.display(this.sName, "sName");
		_os.display(this.sUrl, "sUrl");
		_os.display(this.eType, "eType");
		_os.display(this.iUsrNum, "iUsrNum");
		_os.display(this.iStartTime, "iStartTime");
		_os.display(this.sTypeName, "sTypeName");
		_os.display(this.bRec, "bRec");
		_os.display(this.sVerb, "sVerb");
		_os.display(this.sOwnerName, "sOwnerName");
	}



	static int cache_eType;
}
