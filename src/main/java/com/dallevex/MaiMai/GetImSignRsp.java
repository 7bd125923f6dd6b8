/*
 * Holds a reply with a success flag, a sign string and an int expire time, encoded as JCE tags 0,
 * 1 and 2. The flag and the time are always written and only a null string is left out. readFrom
 * reads the same three tags back.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetImSignRsp extends JceStruct implements Cloneable {

	/**
	 * Starts as true, so a fresh instance decoded from a stream without tag 0 reports success.
	 */
	public boolean bSucc = true;
	public String sSign = "";
	public int iExpireTime = 0;

	public String className() {
		return "MaiMai.GetImSignRsp";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.GetImSignRsp";
	}

	public GetImSignRsp() {
	}

	public GetImSignRsp(boolean bSucc, String sSign, int iExpireTime) {
		this.bSucc = bSucc;
		this.sSign = sSign;
		this.iExpireTime = iExpireTime;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GetImSignRsp that = (GetImSignRsp) o;
		return (JceUtil.equals(this.bSucc, that.bSucc) && JceUtil.equals(this.sSign, that.sSign) && JceUtil.equals(this.iExpireTime,
				that.iExpireTime));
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
		// Writing order follows the tags: flag, then string, then time.
		_os.write(this.bSucc, 0);
		if (null != this.sSign) {
			_os.write(this.sSign, 1);
		}
		_os.write(this.iExpireTime, 2);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.bSucc = _is.read(this.bSucc, 0, false);
		// A missing tag 1 is allowed because this read is not required.
		this.sSign = _is.readString(1, false);
		// The current value is the fallback, so a missing tag 2 leaves iExpireTime at 0 on a fresh
		// instance.
		this.iExpireTime = _is.read(this.iExpireTime, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.bSucc, "bSucc");
		_ds.display(this.sSign, "sSign");
		_ds.display(this.iExpireTime, "iExpireTime");
	}
}
