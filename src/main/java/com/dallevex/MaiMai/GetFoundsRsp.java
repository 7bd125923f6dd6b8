/*
 * Wraps a list of FoundInfo entries as a single JCE field under tag 0. readFrom decodes the list
 * through a shared prototype list, and writeTo leaves the tag out when the list is null.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetFoundsRsp extends JceStruct implements Cloneable {

	/**
	 * Prototype list holding one empty FoundInfo, whose single element tells the stream which
	 * struct type to decode for each list item. It is built once on the first readFrom and shared
	 * by all instances after that.
	 */
	static ArrayList<FoundInfo> cache_vList;

	public ArrayList<FoundInfo> vList = null;

	public String className() {
		return "MaiMai.GetFoundsRsp";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.GetFoundsRsp";
	}

	public GetFoundsRsp() {
	}

	public GetFoundsRsp(ArrayList<FoundInfo> vList) {
		this.vList = vList;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GetFoundsRsp that = (GetFoundsRsp) o;
		return (JceUtil.equals(this.vList, that.vList));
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
		// When vList is null nothing at all is written, so the encoded struct is empty.
		if (null != this.vList) {
			_os.write(this.vList, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_vList) {
			cache_vList = new ArrayList<FoundInfo>();
			FoundInfo var_vList = new FoundInfo();
			cache_vList.add(var_vList);
		}
		// The unchecked cast relies on the prototype being an ArrayList of FoundInfo.
		this.vList = (ArrayList<FoundInfo>) _is.read(cache_vList, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vList, "vList");
	}
}
