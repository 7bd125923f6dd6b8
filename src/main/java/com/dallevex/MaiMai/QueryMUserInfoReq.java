/*
 * Groups a UserId, a UserInfo and a boolean flag into a JCE struct under tags 0, 1 and 2. writeTo
 * and readFrom must keep those tags in step. The two object fields are skipped on write when null,
 * while the flag is always written. readFrom decodes the nested structs through static prototype
 * instances created on first use.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 用户信息
 */
public final class QueryMUserInfoReq extends JceStruct implements Cloneable
{
	public UserId tId = null;
	public UserInfo tUserInfo = null;

	/**
	 * Defaults to true, so a request built with the no-argument constructor still sends true at
	 * tag 2.
	 */
	public boolean bOldHUYAUsr = true;

	public QueryMUserInfoReq()
	{
	}

	public QueryMUserInfoReq(UserId tId, UserInfo tUserInfo, boolean bOldHUYAUsr)
	{
		this.tId = tId;
		this.tUserInfo = tUserInfo;
		this.bOldHUYAUsr = bOldHUYAUsr;
	}

	public String className()
	{
		return "MaiMai.QueryMUserInfoReq";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.QueryMUserInfoReq";
	}

	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		QueryMUserInfoReq t = (QueryMUserInfoReq) o;
		return (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.tUserInfo, t.tUserInfo)
				&& JceUtil.equals(this.bOldHUYAUsr, t.bOldHUYAUsr));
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
		if(null != this.tId)
			_os.write(this.tId, 0);
		if(null != this.tUserInfo)
			_os.write(this.tUserInfo, 1);
		_os.write(this.bOldHUYAUsr, 2);
	}

	/**
	 * Prototypes shared by all instances, telling the stream which struct type to decode at tags 0
	 * and 1.
	 */
	static UserId cache_tId;
	static UserInfo cache_tUserInfo;

	public void readFrom(JceInputStream _is)
	{
		if(null == cache_tId)
			cache_tId = new UserId();
		this.tId = (UserId) _is.read(cache_tId, 0, false);
		if(null == cache_tUserInfo)
			cache_tUserInfo = new UserInfo();
		this.tUserInfo = (UserInfo) _is.read(cache_tUserInfo, 1, false);
		// The false argument marks tag 2 as not required when decoding, as it does for the two
		// struct fields above.
		this.bOldHUYAUsr = _is.read(this.bOldHUYAUsr, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tId, "tId");
		_ds.display(this.tUserInfo, "tUserInfo");
		_ds.display(this.bOldHUYAUsr, "bOldHUYAUsr");
	}

}
