/*
 * Holds two string lists as JCE tags 0 and 1, one of room words and one of user words. Each list
 * is written only when it is non-null and is read back through its own static prototype list. The
 * two therefore decode independently, and either may be absent from the stream.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetHotWordRsp extends JceStruct implements Cloneable {

	/**
	 * Prototype lists, each holding one empty string so that the stream knows the element type is
	 * String; they are built on the first readFrom and reused after that.
	 */
	static ArrayList<String> cache_vRoomWords;
	static ArrayList<String> cache_vUsrWords;

	public ArrayList<String> vRoomWords = null;
	public ArrayList<String> vUsrWords = null;

	public String className() {
		return "MaiMai.GetHotWordRsp";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.GetHotWordRsp";
	}

	public GetHotWordRsp() {
	}

	public GetHotWordRsp(ArrayList<String> vRoomWords, ArrayList<String> vUsrWords) {
		this.vRoomWords = vRoomWords;
		this.vUsrWords = vUsrWords;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GetHotWordRsp that = (GetHotWordRsp) o;
		return (JceUtil.equals(this.vRoomWords, that.vRoomWords) && JceUtil.equals(this.vUsrWords, that.vUsrWords));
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
		// Each list is checked separately, so a null room list still lets the user list go out
		// under tag 1.
		if (null != this.vRoomWords) {
			_os.write(this.vRoomWords, 0);
		}
		if (null != this.vUsrWords) {
			_os.write(this.vUsrWords, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each prototype is created just before its own read, so decoding tag 0 and decoding tag 1
		// do not depend on each other.
		if (null == cache_vRoomWords) {
			cache_vRoomWords = new ArrayList<String>();
			String var_vRoomWords = "";
			cache_vRoomWords.add(var_vRoomWords);
		}
		this.vRoomWords = (ArrayList<String>) _is.read(cache_vRoomWords, 0, false);
		if (null == cache_vUsrWords) {
			cache_vUsrWords = new ArrayList<String>();
			String var_vUsrWords = "";
			cache_vUsrWords.add(var_vUsrWords);
		}
		// Both reads pass false, so a stream that carries only one of the lists still decodes.
		this.vUsrWords = (ArrayList<String>) _is.read(cache_vUsrWords, 1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vRoomWords, "vRoomWords");
		_ds.display(this.vUsrWords, "vUsrWords");
	}
}
