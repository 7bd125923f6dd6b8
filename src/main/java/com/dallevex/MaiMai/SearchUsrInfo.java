/*
 * Describes one user search hit (lUid, lMMId, sNick, sAvatar and iGender) as a JCE struct whose
 * writeTo and readFrom pair the five fields with tags 0 to 4 in declaration order. equals compares
 * every field through JceUtil, display prints each with its name, and clone makes a shallow field
 * copy through Object.clone.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

public final class SearchUsrInfo extends JceStruct implements Cloneable
{
	public long lUid = 0L;
	public long lMMId = 0L;
	public String sNick = "";
	public String sAvatar = "";
	public int iGender = 0;

	public SearchUsrInfo() {
	}

	public SearchUsrInfo(long lUid, long lMMId, String sNick, String sAvatar, int iGender) {
		this.lUid = lUid;
		this.lMMId = lMMId;
		this.sNick = sNick;
		this.sAvatar = sAvatar;
		this.iGender = iGender;
	}

	public String className()
	{
		return "MaiMai.SearchUsrInfo";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.SearchUsrInfo";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ((o == null) || (getClass() != o.getClass())) return false;
		SearchUsrInfo t = (SearchUsrInfo)o;

		return (com.duowan.taf.jce.JceUtil.equals(this.lUid, t.lUid)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.lMMId, t.lMMId)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.sNick, t.sNick)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.sAvatar, t.sAvatar)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.iGender, t.iGender));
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
		_oos.write(this.lUid, 0);
		_oos.write(this.lMMId, 1);
		// sNick and sAvatar are written only when non-null, so a null leaves tag 2 or 3 out of the
		// stream; the longs and iGender are always written, zero included.
		if (null != this.sNick) {
			_oos.write(this.sNick, 2);
		}
		if (null != this.sAvatar) {
			_oos.write(this.sAvatar, 3);
		}
		_oos.write(this.iGender, 4);
	}

	@Override
	public void readFrom(com.duowan.taf.jce.JceInputStream _ois) {
		this.lUid = _ois.read(this.lUid, 0, false);
		this.lMMId = _ois.read(this.lMMId, 1, false);
		// readString takes no default, unlike the primitive reads around it, which pass the
		// field's current value.
		this.sNick = _ois.readString(2, false);
		this.sAvatar = _ois.readString(3, false);
		this.iGender = _ois.read(this.iGender, 4, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.lUid, "lUid");
		_ds.display(this.lMMId, "lMMId");
		_ds.display(this.sNick, "sNick");
		_ds.display(this.sAvatar, "sAvatar");
		_ds.display(this.iGender, "iGender");
	}
}
