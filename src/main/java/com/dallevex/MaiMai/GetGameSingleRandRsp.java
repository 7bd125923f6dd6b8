/*
 * Carries one int result code as JCE tag 0, written unconditionally and read back with the current
 * value as its fallback.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetGameSingleRandRsp extends JceStruct implements Cloneable {

	static int cache_eCode;

	public int eCode = 0;

	public String className() {
		return "MaiMai.GetGameSingleRandRsp";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.GetGameSingleRandRsp";
	}

	public GetGameSingleRandRsp() {
	}

	public GetGameSingleRandRsp(int eCode) {
		this.eCode = eCode;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GetGameSingleRandRsp that = (GetGameSingleRandRsp) o;
		// Two replies are equal exactly when their codes match.
		return (JceUtil.equals(this.eCode, that.eCode));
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
	 * Makes a shallow field copy through Object.clone. Since the class implements Cloneable the
	 * exception branch is not expected to run, but if it did the method would return null.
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
		_os.write(this.eCode, 0);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// On a fresh instance, a stream without tag 0 leaves eCode at 0.
		this.eCode = _is.read(this.eCode, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.eCode, "eCode");
	}
}
