/*
 * Carries a single user id as JCE tag 0; writeTo always writes it, and readFrom reads it back
 * while keeping the current value if the tag is absent.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetHotWordReq extends JceStruct implements Cloneable {

	public long lUid = 0L;

	public String className() {
		return "MaiMai.GetHotWordReq";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.GetHotWordReq";
	}

	/**
	 * Leaves lUid at 0 so that readFrom can fill it in; the other constructor sets it directly.
	 */
	public GetHotWordReq() {
	}

	public GetHotWordReq(long lUid) {
		this.lUid = lUid;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GetHotWordReq that = (GetHotWordReq) o;
		return (JceUtil.equals(this.lUid, that.lUid));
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
		// The tag number here and in readFrom must stay the same, or the reader will not find the
		// id.
		_os.write(this.lUid, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.lUid = _is.read(this.lUid, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lUid, "lUid");
	}
}
