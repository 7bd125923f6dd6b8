/*
 * Holds a user search result as a JCE struct under tags 0 to 4: iMatchNum, the lists vUsrs and
 * vADs of SearchUsrInfo, and the ints iUseMs and iAllUseMs. writeTo omits a null list; readFrom
 * decodes each list by passing the stream a static prototype list whose one default SearchUsrInfo
 * fixes the element type. The prototypes are shared by all instances, built on the first readFrom
 * call and then reused.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchUsrRsp extends JceStruct implements Cloneable
{
	public int iMatchNum = 0;
	/**
	 * Both lists start null, and writeTo then leaves tags 1 and 2 out.
	 */
	public ArrayList<SearchUsrInfo> vUsrs = null;

	public ArrayList<SearchUsrInfo> vADs = null;

	public int iUseMs = 0;
	public int iAllUseMs = 0;

	public SearchUsrRsp() {
	}

	public SearchUsrRsp(int iMatchNum, ArrayList<SearchUsrInfo> vUsrs, ArrayList<SearchUsrInfo> vADs, int iUseMs, int iAllUseMs) {
		this.iMatchNum = iMatchNum;
		this.vUsrs = vUsrs;
		this.vADs = vADs;
		this.iUseMs = iUseMs;
		this.iAllUseMs = iAllUseMs;
	}

	public String className()
	{
		return "MaiMai.SearchUsrRsp";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.SearchUsrRsp";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ((o == null) || (getClass() != o.getClass())) return false;
		SearchUsrRsp t = (SearchUsrRsp)o;

		return (com.duowan.taf.jce.JceUtil.equals(this.iMatchNum, t.iMatchNum)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.vUsrs, t.vUsrs)) && 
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
		if (null != this.vUsrs) {
			_oos.write(this.vUsrs, 1);
		}
		if (null != this.vADs) {
			_oos.write(this.vADs, 2);
		}
		_oos.write(this.iUseMs, 3);
		_oos.write(this.iAllUseMs, 4);
	}

	/**
	 * Kept separate from cache_vADs though both hold the same element type; each is filled once
	 * with a single default SearchUsrInfo.
	 */
	static ArrayList<SearchUsrInfo> cache_vUsrs;

	static ArrayList<SearchUsrInfo> cache_vADs;

	@Override
	public void readFrom(com.duowan.taf.jce.JceInputStream _ois) {
		this.iMatchNum = _ois.read(this.iMatchNum, 0, false);

		if (cache_vUsrs == null) {
			cache_vUsrs = new ArrayList<>();
			SearchUsrInfo localSearchUsrInfo = new SearchUsrInfo();
			cache_vUsrs.add(localSearchUsrInfo);
		}
		// The read result is cast from a raw ArrayList to the field's type, and the false argument
		// lets tag 1 be missing.
		this.vUsrs = ((ArrayList)_ois.read(cache_vUsrs, 1, false));

		if (cache_vADs == null) {
			cache_vADs = new ArrayList<>();
			SearchUsrInfo localSearchUsrInfo = new SearchUsrInfo();
			cache_vADs.add(localSearchUsrInfo);
		}
		this.vADs = ((ArrayList)_ois.read(cache_vADs, 2, false));

		// The timing ints come after both lists, matching the order writeTo uses for tags 3 and 4.
		this.iUseMs = _ois.read(this.iUseMs, 3, false);
		this.iAllUseMs = _ois.read(this.iAllUseMs, 4, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level); _ds
		.display(this.iMatchNum, "iMatchNum"); _ds
		.display(this.vUsrs, "vUsrs"); _ds
		.display(this.vADs, "vADs"); _ds
		.display(this.iUseMs, "iUseMs"); _ds
		.display(this.iAllUseMs, "iAllUseMs");
	}
}
