/*
 * Holds a user search request of five fields (lUid, sWord, iPos, iLen and isNew) as a JCE struct,
 * with the same field layout and tags as SearchRoomReq. writeTo and readFrom pair each field with
 * tags 0 to 4 in order, so a field added on one side must be added on the other. equals compares
 * all five fields and display lists them in tag order.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class SearchUsrReq extends JceStruct implements Cloneable
{
	public long lUid = 0L;
	public String sWord = "";
	public int iPos = 0;
	/**
	 * Starts at 5 rather than 0, so a default-built request sends iLen = 5 under tag 3.
	 */
	public int iLen = 5;
	public boolean isNew = false;

	public SearchUsrReq() {
	}

	public SearchUsrReq(long lUid, String sWord, int iPos, int iLen, boolean isNew) {
		this.lUid = lUid;
		this.sWord = sWord;
		this.iPos = iPos;
		this.iLen = iLen;
		this.isNew = isNew;
	}

	public String className()
	{
		return "MaiMai.SearchUsrReq";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.SearchUsrReq";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ((o == null) || (getClass() != o.getClass())) return false;
		SearchUsrReq t = (SearchUsrReq)o;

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
		// Only sWord is guarded against null; with a null word tag 1 is omitted while tags 0, 2, 3
		// and 4 are still written.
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
