/*
 * Holds a room search result as a JCE struct: a match count, two lists of SearchRoomInfo (vRooms
 * and vADs) and two timing ints, under tags 0 to 4. writeTo skips a null list, while readFrom
 * decodes each list by handing the stream a static prototype list that holds one default
 * SearchRoomInfo. Those prototypes are shared by every instance and are built the first time any
 * instance reads.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchRoomRsp extends JceStruct implements Cloneable
{
	public int iMatchNum = 0;
	/**
	 * Both lists are null by default, so a freshly built response has no list until one is set or
	 * read, and writeTo then leaves out its tag.
	 */
	public ArrayList<SearchRoomInfo> vRooms = null;

	public ArrayList<SearchRoomInfo> vADs = null;

	public int iUseMs = 0;
	public int iAllUseMs = 0;

	public SearchRoomRsp() {
	}

	public SearchRoomRsp(int iMatchNum, ArrayList<SearchRoomInfo> vRooms, ArrayList<SearchRoomInfo> vADs, int iUseMs, int iAllUseMs) {
		this.iMatchNum = iMatchNum;
		this.vRooms = vRooms;
		this.vADs = vADs;
		this.iUseMs = iUseMs;
		this.iAllUseMs = iAllUseMs;
	}

	public String className()
	{
		return "MaiMai.SearchRoomRsp";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.SearchRoomRsp";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ((o == null) || (getClass() != o.getClass())) return false;
		SearchRoomRsp t = (SearchRoomRsp)o;

		return (com.duowan.taf.jce.JceUtil.equals(this.iMatchNum, t.iMatchNum)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.vRooms, t.vRooms)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.vADs, t.vADs)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.iUseMs, t.iUseMs)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.iAllUseMs, t.iAllUseMs));
	}

	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(com.duowan.taf.jce.JceOutputStream _oos) {
		_oos.write(this.iMatchNum, 0);
		if (null != this.vRooms) {
			_oos.write(this.vRooms, 1);
		}
		if (null != this.vADs) {
			_oos.write(this.vADs, 2);
		}
		_oos.write(this.iUseMs, 3);
		_oos.write(this.iAllUseMs, 4);
	}

	/**
	 * Static prototype lists, created lazily in readFrom and reused for every later decode; their
	 * single element tells the stream what element type to build.
	 */
	static ArrayList<SearchRoomInfo> cache_vRooms;

	static ArrayList<SearchRoomInfo> cache_vADs;

	@Override
	public void readFrom(com.duowan.taf.jce.JceInputStream _ois) {
		this.iMatchNum = _ois.read(this.iMatchNum, 0, false);

		if (cache_vRooms == null) {
			cache_vRooms = new ArrayList<>();
			SearchRoomInfo localSearchRoomInfo = new SearchRoomInfo();
			cache_vRooms.add(localSearchRoomInfo);
		}
		// The result of read is cast from a raw ArrayList, so the element type rests on the
		// prototype's SearchRoomInfo element.
		this.vRooms = ((ArrayList)_ois.read(cache_vRooms, 1, false));

		if (cache_vADs == null) {
			cache_vADs = new ArrayList<>();
			SearchRoomInfo localSearchRoomInfo = new SearchRoomInfo();
			cache_vADs.add(localSearchRoomInfo);
		}
		this.vADs = ((ArrayList)_ois.read(cache_vADs, 2, false));

		// The two timing ints follow both lists, matching the order writeTo uses for tags 3 and 4.
		this.iUseMs = _ois.read(this.iUseMs, 3, false);
		this.iAllUseMs = _ois.read(this.iAllUseMs, 4, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level); _ds
		.display(this.iMatchNum, "iMatchNum"); _ds
		.display(this.vRooms, "vRooms"); _ds
		.display(this.vADs, "vADs"); _ds
		.display(this.iUseMs, "iUseMs"); _ds
		.display(this.iAllUseMs, "iAllUseMs");
	}
}
