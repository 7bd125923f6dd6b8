/*
 * Carries a list of Long uids and a message string as a JCE struct under tags 0 and 1. writeTo
 * skips either field when it is null, and readFrom decodes the list through a lazily built static
 * prototype holding one Long, shared by all instances.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SendCallReportReq extends JceStruct implements Cloneable
{
	public ArrayList<Long> vUids = null;
	public String sMsg = "";

	public SendCallReportReq() {
	}

	public SendCallReportReq(ArrayList<Long> vUids, String sMsg) {
		this.vUids = vUids;
		this.sMsg = sMsg;
	}

	public String className()
	{
		return "MaiMai.SendCallReportReq";
	}

	public String fullClassName() {
		return "com.dallevex.MaiMai.SendCallReportReq";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ((o == null) || (getClass() != o.getClass())) return false;
		SendCallReportReq t = (SendCallReportReq)o;

		return (com.duowan.taf.jce.JceUtil.equals(this.vUids, t.vUids)) && 
		(com.duowan.taf.jce.JceUtil.equals(this.sMsg, t.sMsg));
	}

	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(com.duowan.taf.jce.JceOutputStream _oos) {
		// Neither field is a primitive, so a request with both fields null writes nothing at all.
		if (null != this.vUids) {
			_oos.write(this.vUids, 0);
		}
		if (null != this.sMsg) {
			_oos.write(this.sMsg, 1);
		}
	}

	static ArrayList<Long> cache_vUids;

	@Override
	public void readFrom(com.duowan.taf.jce.JceInputStream _ois) {
		if (cache_vUids == null) {
			cache_vUids = new ArrayList<>();
			// The prototype's single Long of 0 gives the stream the element type for decoding tag
			// 0.
			Long localLong = Long.valueOf(0L);
			cache_vUids.add(localLong);
		}
		this.vUids = ((ArrayList)_ois.read(cache_vUids, 0, false));

		this.sMsg = _ois.readString(1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level); _ds
		.display(this.vUids, "vUids"); _ds
		.display(this.sMsg, "sMsg");
	}
}
