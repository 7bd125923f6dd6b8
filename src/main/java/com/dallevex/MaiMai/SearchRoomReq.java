/*
 * Holds a search request of five fields (lUid, sWord, iPos, iLen, isNew) as a JCE struct; writeTo
 * and readFrom pair each field with the same tag, 0 to 4, so both methods must change together.
 * equals compares every field through JceUtil and display prints them in tag order.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class SearchRoomReq extends JceStruct implements Cloneable
{
	public long lUid = 0L;
	public String sWord = "";
	public int iPos = 0;
	/**
	 * iLen starts at 5, so a request made with the no-argument constructor sends 5 under tag 3
	 * unless the caller changes it.
	 */
	public int iLen = 5;
	public boolean isNew = false;

	public SearchRoomReq() {
	}

	public SearchRoomReq(long lUid, String sWord, int iPos, int iLen, boolean isNew) {
		this.lUid = lUid;
		this.sWord = sWord;
		this.iPos = iPos;
		this.iLen = iLen;
		this.isNew = isNew;
	}

	public String className()
	{
		return "MaiMai.SearchRoomReq";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.SearchRoomReq";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ((o == null) || (getClass() != o.getClass())) return false;
		SearchRoomReq t = (SearchRoomReq)o;

		return (com.duowan.taf.jce.JceUtil.equals(this.lUid, t.lUid)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.sWord, t.sWord)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.iPos, t.iPos)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.iLen, t.iLen)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.isNew, t.isNew));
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
		_oos.write(this.lUid, 0);
		// A null sWord is left out of the stream entirely, and the reader then finds no tag 1.
		if (null != this.sWord) {
			_oos.write(this.sWord, 1);
		}
		_oos.write(this.iPos, 2);
		_oos.write(this.iLen, 3);
		_oos.write(this.isNew, 4);
	}

	@Override
	public void readFrom(com.duowan.taf.jce.JceInputStream _ois) {
		this.lUid = _ois.read(this.lUid, 0, false);
		this.sWord = _ois.readString(1, false);
		// Each read passes the field's current value, and the false argument marks the tag as
		// optional.
		this.iPos = _ois.read(this.iPos, 2, false);
		this.iLen = _ois.read(this.iLen, 3, false);
		this.isNew = _ois.read(this.isNew, 4, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level); _ds
		.display(this.lUid, "lUid"); _ds
		.display(this.sWord, "sWord"); _ds
		.display(this.iPos, "iPos"); _ds
		.display(this.iLen, "iLen"); _ds
		.display(this.isNew, "isNew");
	}
}
