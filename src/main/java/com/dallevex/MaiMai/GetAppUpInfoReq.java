/*
 * Carries a user id and a version string as a JCE struct under tag 0 and tag 1. writeTo and
 * readFrom must use the same tag numbers so that a peer decoding this struct finds each field
 * where the other side wrote it, while display renders both fields as text for debugging.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetAppUpInfoReq extends JceStruct implements Cloneable {

	/**
	 * Prototype UserId handed to the stream so it knows which type to decode for tag 0; it is
	 * built on the first readFrom and reused by every later read.
	 */
	static UserId cache_tId;

	public UserId tId = null;
	public String sVersion = "";

	public String className() {
		return "MaiMai.GetAppUpInfoReq";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.GetAppUpInfoReq";
	}

	public GetAppUpInfoReq() {
	}

	public GetAppUpInfoReq(UserId tId, String sVersion) {
		this.tId = tId;
		this.sVersion = sVersion;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GetAppUpInfoReq that = (GetAppUpInfoReq) o;
		return (JceUtil.equals(this.tId, that.tId) && JceUtil.equals(this.sVersion, that.sVersion));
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
		// A null tId is left out of the output, so a reader sees tag 0 as absent rather than as an
		// empty UserId.
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
		if (null != this.sVersion) {
			_os.write(this.sVersion, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		this.tId = (UserId) _is.read(cache_tId, 0, false);
		// The read is not required, so a stream without tag 1 still decodes.
		this.sVersion = _is.readString(1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.sVersion, "sVersion");
	}
}
