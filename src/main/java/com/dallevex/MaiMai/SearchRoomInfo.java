/*
 * Describes one room search hit (lRoomId, lMMId, sName, sCoverUrl, iUsrNum and isLock) as a JCE
 * struct. writeTo emits the six fields under tags 0 to 5 in declaration order and readFrom reads
 * them back under the same tags, so adding or reordering a field means changing both methods
 * together. equals compares every field through JceUtil, and display prints each one with its
 * name.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class SearchRoomInfo extends JceStruct implements Cloneable
{
	public long lRoomId = 0L;
	public long lMMId = 0L;
	public String sName = "";
	public String sCoverUrl = "";
	public int iUsrNum = 0;
	/**
	 * Defaults to true, so an instance built with the no-argument constructor counts as locked
	 * until the caller or readFrom sets it.
	 */
	public boolean isLock = true;

	public SearchRoomInfo() {
	}

	public SearchRoomInfo(long lRoomId, long lMMId, String sName, String sCoverUrl, int iUsrNum, boolean isLock) {
		this.lRoomId = lRoomId;
		this.lMMId = lMMId;
		this.sName = sName;
		this.sCoverUrl = sCoverUrl;
		this.iUsrNum = iUsrNum;
		this.isLock = isLock;
	}

	public String className()
	{
		return "MaiMai.SearchRoomInfo";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.SearchRoomInfo";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ((o == null) || (getClass() != o.getClass())) return false;
		SearchRoomInfo t = (SearchRoomInfo)o;

		return (com.duowan.taf.jce.JceUtil.equals(this.lRoomId, t.lRoomId)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.lMMId, t.lMMId)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.sName, t.sName)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.sCoverUrl, t.sCoverUrl)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.iUsrNum, t.iUsrNum)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.isLock, t.isLock));
	}

	@Override
	public int hashCode()
	{
		try {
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
		_oos.write(this.lRoomId, 0);
		_oos.write(this.lMMId, 1);
		// Null strings are skipped rather than written, so tag 2 or 3 is simply absent from the
		// stream; the primitive fields have no such check and are always emitted.
		if (null != this.sName) {
			_oos.write(this.sName, 2);
		}
		if (null != this.sCoverUrl) {
			_oos.write(this.sCoverUrl, 3);
		}
		_oos.write(this.iUsrNum, 4);
		_oos.write(this.isLock, 5);
	}

	@Override
	public void readFrom(com.duowan.taf.jce.JceInputStream _ois) {
		this.lRoomId = _ois.read(this.lRoomId, 0, false);
		this.lMMId = _ois.read(this.lMMId, 1, false);
		// Strings are read with no default argument, unlike the numeric and boolean fields, which
		// pass their current value into the read.
		this.sName = _ois.readString(2, false);
		this.sCoverUrl = _ois.readString(3, false);
		this.iUsrNum = _ois.read(this.iUsrNum, 4, false);
		this.isLock = _ois.read(this.isLock, 5, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lMMId, "lMMId");
		_ds.display(this.sName, "sName");
		_ds.display(this.sCoverUrl, "sCoverUrl");
		_ds.display(this.iUsrNum, "iUsrNum");
		_ds.display(this.isLock, "isLock");
	}
}
