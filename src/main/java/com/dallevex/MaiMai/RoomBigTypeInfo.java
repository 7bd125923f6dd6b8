/*
 * Describes one entry by an int id, two strings and a list of ints, stored as tags 0 to 3 of a JCE
 * struct. writeTo always emits the int and emits each reference field only when non-null. readFrom
 * decodes the fields in the same tag order, using a static prototype list for tag 3, and display
 * prints all four. clone is shallow, so a copy shares the list with its source.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RoomBigTypeInfo extends JceStruct implements Cloneable
{
	public int iBigTypeId = 0;
	public String sName = "";
	public String sColor = "";

	/**
	 * Stays null in a default instance, so writeTo omits tag 3 until a list is supplied.
	 */
	public ArrayList<Integer> vETypeIds = null;

	public RoomBigTypeInfo()
	{
	}

	public RoomBigTypeInfo(int iBigTypeId, String sName, String sColor, ArrayList<Integer> vETypeIds)
	{
		this.iBigTypeId = iBigTypeId;
		this.sName = sName;
		this.sColor = sColor;
		this.vETypeIds = vETypeIds;
	}

	public String className()
	{
		return "MaiMai.RoomBigTypeInfo";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomBigTypeInfo";
	}

	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		RoomBigTypeInfo t = (RoomBigTypeInfo) o;
		return (JceUtil.equals(this.iBigTypeId, t.iBigTypeId) && JceUtil.equals(this.sName, t.sName)
				&& JceUtil.equals(this.sColor, t.sColor) && JceUtil.equals(this.vETypeIds, t.vETypeIds));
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

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.iBigTypeId, 0);
		if(null != this.sName)
			_os.write(this.sName, 1);
		if(null != this.sColor)
			_os.write(this.sColor, 2);
		if(null != this.vETypeIds)
			_os.write(this.vETypeIds, 3);
	}

	/**
	 * Shared by every instance and created on the first readFrom with one Integer 0, which tells
	 * the stream the element type.
	 */
	static ArrayList<Integer> cache_vETypeIds;

	public void readFrom(JceInputStream _is)
	{
		this.iBigTypeId = _is.read(this.iBigTypeId, 0, false);
		this.sName = _is.readString(1, false);
		this.sColor = _is.readString(2, false);
		if(null == cache_vETypeIds)
		{
			cache_vETypeIds = new ArrayList<Integer>();
			Integer _o2 = 0;
			cache_vETypeIds.add(_o2);
		}
		// Tag 3 matches writeTo. The prototype passed in gives the stream the Integer element
		// type, and the false flag marks the tag as not required.
		this.vETypeIds = (ArrayList<Integer>) _is.read(cache_vETypeIds, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iBigTypeId, "iBigTypeId");
		_ds.display(this.sName, "sName");
		_ds.display(this.sColor, "sColor");
		_ds.display(this.vETypeIds, "vETypeIds");
	}

}
