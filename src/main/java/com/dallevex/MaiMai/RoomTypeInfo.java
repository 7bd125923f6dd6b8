/*
 * Describes one room type as an integer type code, a second integer at tag 9 and ten strings, and
 * converts it to and from a JCE stream where each field has a fixed tag from 0 to 11. writeTo,
 * readFrom and display walk the fields in the same tag order. The two ints are always written,
 * while the strings are written only when non-null. equals compares all twelve fields, and clone
 * gives a shallow copy, which is enough here because every field is an int or an immutable String.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomTypeInfo extends JceStruct implements Cloneable
{
	public int eType;
	public String sName;
	public String sDesc;
	public String sUrl;
	public String sLogo;
	public String sBigName;
	public String sBigUrl;
	public String sVerb;
	public String sNameShort;
	public int iBigType;
	public String sSqrUrl;
	public String sColor;

	public String className()
	{
		return "MaiMai.RoomTypeInfo";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomTypeInfo";
	}

	public RoomTypeInfo()
	{
		// Defaults use empty strings instead of null, so a freshly built object writes every
		// string tag; only strings set to null later are skipped.
		this.eType = 0;
		this.sName = "";
		this.sDesc = "";
		this.sUrl = "";
		this.sLogo = "";
		this.sBigName = "";
		this.sBigUrl = "";
		this.sVerb = "";
		this.sNameShort = "";
		this.iBigType = 0;
		this.sSqrUrl = "";
		this.sColor = "";
	}

	/**
	 * Arguments are stored unchecked, so passing null for a string makes writeTo omit that tag.
	 */
	public RoomTypeInfo(int eType, String sName, String sDesc, String sUrl, String sLogo, String sBigName, String sBigUrl, String sVerb, String sNameShort, int iBigType, String sSqrUrl, String sColor)
	{
		this.eType = eType;
		this.sName = sName;
		this.sDesc = sDesc;
		this.sUrl = sUrl;
		this.sLogo = sLogo;
		this.sBigName = sBigName;
		this.sBigUrl = sBigUrl;
		this.sVerb = sVerb;
		this.sNameShort = sNameShort;
		this.iBigType = iBigType;
		this.sSqrUrl = sSqrUrl;
		this.sColor = sColor;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomTypeInfo t = (RoomTypeInfo) o;
		return  JceUtil.equals(eType, t.eType) && JceUtil.equals(sName, t.sName) && JceUtil.equals(sDesc, t.sDesc) && JceUtil.equals(sUrl, t.sUrl) && JceUtil.equals(sLogo, t.sLogo) && JceUtil.equals(sBigName, t.sBigName) && JceUtil.equals(sBigUrl, t.sBigUrl) && JceUtil.equals(sVerb, t.sVerb) && JceUtil.equals(sNameShort, t.sNameShort) && JceUtil.equals(iBigType, t.iBigType) && JceUtil.equals(sSqrUrl, t.sSqrUrl) && JceUtil.equals(sColor, t.sColor);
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
		_os.write(eType, 0);
		// Each string is guarded separately, so any subset of tags 1 to 8, 10 and 11 can be
		// missing from the output; a reader has to treat all of them as optional, which readFrom
		// does.
		if (null != sName)
		{
			_os.write(sName, 1);
		}
		if (null != sDesc)
		{
			_os.write(sDesc, 2);
		}
		if (null != sUrl)
		{
			_os.write(sUrl, 3);
		}
		if (null != sLogo)
		{
			_os.write(sLogo, 4);
		}
		if (null != sBigName)
		{
			_os.write(sBigName, 5);
		}
		if (null != sBigUrl)
		{
			_os.write(sBigUrl, 6);
		}
		if (null != sVerb)
		{
			_os.write(sVerb, 7);
		}
		if (null != sNameShort)
		{
			_os.write(sNameShort, 8);
		}
		// iBigType sits between the string tags, and tags go out in ascending order, 0 through 11,
		// matching the order readFrom uses.
		_os.write(iBigType, 9);
		if (null != sSqrUrl)
		{
			_os.write(sSqrUrl, 10);
		}
		if (null != sColor)
		{
			_os.write(sColor, 11);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Every read passes false for required, so a stream lacking a tag does not fail here; for
		// the two ints the current field value is handed in as the fallback.
		this.eType = _is.read(this.eType, 0, false);
		this.sName = _is.readString(1, false);
		this.sDesc = _is.readString(2, false);
		this.sUrl = _is.readString(3, false);
		this.sLogo = _is.readString(4, false);
		this.sBigName = _is.readString(5, false);
		this.sBigUrl = _is.readString(6, false);
		this.sVerb = _is.readString(7, false);
		this.sNameShort = _is.readString(8, false);
		this.iBigType = _is.read(this.iBigType, 9, false);
		this.sSqrUrl = _is.readString(10, false);
		this.sColor = _is.readString(11, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.eType, "eType");
		_ds.display(this.sName, "sName");
		_ds.display(this.sDesc, "sDesc");
		_ds.display(this.sUrl, "sUrl");
		_ds.display(this.sLogo, "sLogo");
		_ds.display(this.sBigName, "sBigName");
		_ds.display(this.sBigUrl, "sBigUrl");
		_ds.display(this.sVerb, "sVerb");
		_ds.display(this.sNameShort, "sNameShort");
		_ds.display(this.iBigType, "iBigType");
		_ds.display(this.sSqrUrl, "sSqrUrl");
		_ds.display(this.sColor, "sColor");
	}

	static int cache_eType;
}
