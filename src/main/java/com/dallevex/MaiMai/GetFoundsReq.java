/*
 * Serialises a numeric user id under tag 0 and a string under tag 1 as a JCE request struct, and
 * reads them back with the same tags. The long is always written, while a null string is left out
 * of the stream.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetFoundsReq extends JceStruct implements Cloneable {

	public long lUid = 0L;
	public String sUA = "";

	public String className() {
		return "MaiMai.GetFoundsReq";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.GetFoundsReq";
	}

	public GetFoundsReq() {
	}

	public GetFoundsReq(long lUid, String sUA) {
		this.lUid = lUid;
		this.sUA = sUA;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GetFoundsReq that = (GetFoundsReq) o;
		return (JceUtil.equals(this.lUid, that.lUid) && JceUtil.equals(this.sUA, that.sUA));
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
	 * Object.clone copies both fields into a new instance without copying the string itself; the
	 * assert marks the catch as unreachable because the class implements Cloneable.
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
		_os.write(this.lUid, 0);
		if (null != this.sUA) {
			_os.write(this.sUA, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Passing lUid in as the fallback means a stream without tag 0 leaves the field at its
		// current value, which is 0 on a fresh instance.
		this.lUid = _is.read(this.lUid, 0, false);
		this.sUA = _is.readString(1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lUid, "lUid");
		_ds.display(this.sUA, "sUA");
	}
}
