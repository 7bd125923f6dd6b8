/*
 * Holds the reply to an app-update query as JCE tags 0 through 4: a version, notice text, a URL
 * and two flags. writeTo and readFrom walk the fields in the same tag order, and equals compares
 * all five. A field added here therefore needs a new tag in both methods and a new term in equals.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetAppUpInfoRsp extends JceStruct implements Cloneable {

	public String sVersion = "";
	public String sNotice = "";
	public String sUrl = "";
	public boolean isForce = false;
	public boolean isNeedNotice = false;

	/**
	 * Returns the struct's name without the Java package, while fullClassName below returns the
	 * full Java class name.
	 */
	public String className() {
		return "MaiMai.GetAppUpInfoRsp";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.GetAppUpInfoRsp";
	}

	public GetAppUpInfoRsp() {
	}

	public GetAppUpInfoRsp(String sVersion, String sNotice, String sUrl, boolean isForce, boolean isNeedNotice) {
		this.sVersion = sVersion;
		this.sNotice = sNotice;
		this.sUrl = sUrl;
		this.isForce = isForce;
		this.isNeedNotice = isNeedNotice;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GetAppUpInfoRsp that = (GetAppUpInfoRsp) o;
		return (JceUtil.equals(this.sVersion, that.sVersion) && JceUtil.equals(this.sNotice, that.sNotice)
				&& JceUtil.equals(this.sUrl, that.sUrl) && JceUtil.equals(this.isForce, that.isForce)
				&& JceUtil.equals(this.isNeedNotice, that.isNeedNotice));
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
	 * Object.clone gives a shallow copy, so the three strings are shared with the original;
	 * because the class implements Cloneable, the catch branch is not expected to run.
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
		// Null strings are skipped, so the reader sees those tags as absent; the two booleans
		// below are always written.
		if (null != this.sVersion) {
			_os.write(this.sVersion, 0);
		}
		if (null != this.sNotice) {
			_os.write(this.sNotice, 1);
		}
		if (null != this.sUrl) {
			_os.write(this.sUrl, 2);
		}
		_os.write(this.isForce, 3);
		_os.write(this.isNeedNotice, 4);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.sVersion = _is.readString(0, false);
		this.sNotice = _is.readString(1, false);
		this.sUrl = _is.readString(2, false);
		// The current flag value is passed in as the fallback for a stream without tag 3, which
		// keeps false on a fresh instance; tag 4 is handled the same way.
		this.isForce = _is.read(this.isForce, 3, false);
		this.isNeedNotice = _is.read(this.isNeedNotice, 4, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sVersion, "sVersion");
		_ds.display(this.sNotice, "sNotice");
		_ds.display(this.sUrl, "sUrl");
		_ds.display(this.isForce, "isForce");
		_ds.display(this.isNeedNotice, "isNeedNotice");
	}
}
