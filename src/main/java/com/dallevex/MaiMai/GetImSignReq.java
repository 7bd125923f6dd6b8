/*
 * Carries a user id under tag 0 and a string id under tag 1 as a JCE request. writeTo always
 * writes the long but skips a null string, and readFrom reads both tags back as optional fields.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetImSignReq extends JceStruct implements Cloneable {

	public long lUid = 0L;
	public String sId = "";

	public String className() {
		return "MaiMai.GetImSignReq";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.GetImSignReq";
	}

	public GetImSignReq() {
	}

	public GetImSignReq(long lUid, String sId) {
		this.lUid = lUid;
		this.sId = sId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GetImSignReq that = (GetImSignReq) o;
		// Equality needs both the numeric id and the string id to match.
		return (JceUtil.equals(this.lUid, that.lUid) && JceUtil.equals(this.sId, that.sId));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone copies the two fields into a new instance; the string is shared, not copied.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // Can not reach here.
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Fields go into the stream in tag order, the id first and then the string.
		_os.write(this.lUid, 0);
		if (null != this.sId) {
			_os.write(this.sId, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.lUid = _is.read(this.lUid, 0, false);
		this.sId = _is.readString(1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lUid, "lUid");
		_ds.display(this.sId, "sId");
	}
}
