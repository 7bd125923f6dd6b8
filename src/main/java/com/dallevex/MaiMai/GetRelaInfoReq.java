/*
 * Carries a single UserId as JCE tag 0, written only when it is non-null and decoded through a
 * shared prototype.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetRelaInfoReq extends JceStruct implements Cloneable {

	/**
	 * Prototype UserId created on the first readFrom and reused by every later read to tell the
	 * stream which struct to decode for tag 0.
	 */
	static UserId cache_tId;

	public UserId tId = null;

	public String className() {
		return "MaiMai.GetRelaInfoReq";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.GetRelaInfoReq";
	}

	public GetRelaInfoReq() {
	}

	public GetRelaInfoReq(UserId tId) {
		this.tId = tId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GetRelaInfoReq that = (GetRelaInfoReq) o;
		// Equality rests on the UserId alone.
		return (JceUtil.equals(this.tId, that.tId));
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
		// Leaving out a null tId means the stream holds no fields at all for this struct.
		if (null != this.tId) {
			_os.write(this.tId, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_tId) {
			cache_tId = new UserId();
		}
		// The read is optional, so an empty struct in the stream still decodes.
		this.tId = (UserId) _is.read(cache_tId, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
	}
}
