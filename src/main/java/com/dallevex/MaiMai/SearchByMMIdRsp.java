/*
 * Holds a single long, lUid, as a JCE struct that can be written to and read from a tagged binary
 * stream, compared field by field, cloned, and rendered as text; writeTo and readFrom must keep
 * using tag 0 for lUid so the two sides match.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class SearchByMMIdRsp extends JceStruct implements Cloneable
{
	public long lUid = 0L;

	public SearchByMMIdRsp() {
	}

	public SearchByMMIdRsp(long lUid) {
		this.lUid = lUid;
	}

	/**
	 * Short name without the package prefix: "MaiMai.SearchByMMIdRsp" here,
	 * "com.dallevex.MaiMai.SearchByMMIdRsp" from fullClassName.
	 */
	public String className()
	{
		return "MaiMai.SearchByMMIdRsp";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.SearchByMMIdRsp";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ((o == null) || (getClass() != o.getClass())) return false;
		SearchByMMIdRsp t = (SearchByMMIdRsp)o;

		return (com.duowan.taf.jce.JceUtil.equals(this.lUid, t.lUid));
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
		// Tag 0 here must match the tag read in readFrom; lUid is a primitive with no null check,
		// so it is always written, a zero value included.
		_oos.write(this.lUid, 0);
	}

	@Override
	public void readFrom(com.duowan.taf.jce.JceInputStream _ois) { this.lUid = _ois.read(this.lUid, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level); _ds
		.display(this.lUid, "lUid");
	}
}
