/*
 * Wraps a UserInfo together with two ints and a boolean in a JCE struct at tags 0 to 3, the same
 * order used by writeTo, readFrom and display. The UserInfo is written only when non-null, and the
 * three primitive fields are always written. A default instance therefore still encodes 0, 0 and
 * false at tags 1 to 3. Decoding the UserInfo goes through a static prototype built on first use.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class QueryMUserInfoRsp extends JceStruct implements Cloneable
{
	public UserInfo tUserInfo = null;

	public int eCode = 0;

	public int iTime = 0;

	public boolean bMMNew = false;

	public QueryMUserInfoRsp()
	{
	}

	public QueryMUserInfoRsp(UserInfo tUserInfo, int eCode, int iTime, boolean bMMNew)
	{
		this.tUserInfo = tUserInfo;
		this.eCode = eCode;
		this.iTime = iTime;
		this.bMMNew = bMMNew;
	}

	public String className()
	{
		return "MaiMai.QueryMUserInfoRsp";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.QueryMUserInfoRsp";
	}

	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		QueryMUserInfoRsp t = (QueryMUserInfoRsp) o;
		return (JceUtil.equals(this.tUserInfo, t.tUserInfo) && JceUtil.equals(this.eCode, t.eCode)
				&& JceUtil.equals(this.iTime, t.iTime) && JceUtil.equals(this.bMMNew, t.bMMNew));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * Shallow copy: the clone keeps a reference to the same UserInfo object, while the primitive
	 * fields are copied by value.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if(null != this.tUserInfo)
			_os.write(this.tUserInfo, 0);
		_os.write(this.eCode, 1);
		_os.write(this.iTime, 2);
		_os.write(this.bMMNew, 3);
	}

	/**
	 * Shared across instances and created when readFrom first finds it null, to tell the stream
	 * which struct to decode at tag 0.
	 */
	static UserInfo cache_tUserInfo;

	public void readFrom(JceInputStream _is)
	{
		if(null == cache_tUserInfo)
			cache_tUserInfo = new UserInfo();
		this.tUserInfo = (UserInfo) _is.read(cache_tUserInfo, 0, false);
		this.eCode = _is.read(this.eCode, 1, false);
		this.iTime = _is.read(this.iTime, 2, false);
		this.bMMNew = _is.read(this.bMMNew, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tUserInfo, "tUserInfo");
		_ds.display(this.eCode, "eCode");
		_ds.display(this.iTime, "iTime");
		_ds.display(this.bMMNew, "bMMNew");
	}

}
