/*
 * Holds a map from long keys to UserInfo records as tag 0 of a JCE struct, encoded by writeTo,
 * decoded by readFrom and printed by display. Decoding passes a shared static prototype map so the
 * stream knows the key and value types. writeTo skips the map when it is null.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class QueryBatchMUserRsp extends JceStruct implements Cloneable
{
	public Map<Long, UserInfo> mUserInfo = null;

	public QueryBatchMUserRsp()
	{
	}

	public QueryBatchMUserRsp(Map<Long, UserInfo> mUserInfo)
	{
		this.mUserInfo = mUserInfo;
	}

	public String className()
	{
		return "MaiMai.QueryBatchMUserRsp";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.QueryBatchMUserRsp";
	}

	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		QueryBatchMUserRsp t = (QueryBatchMUserRsp) o;
		return (JceUtil.equals(this.mUserInfo, t.mUserInfo));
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
	 * Shallow copy through Object.clone, so the copy shares the same map instance and changes to
	 * its entries show in both objects.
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
		if(null != this.mUserInfo)
			_os.write(this.mUserInfo, 0);
	}

	/**
	 * Built lazily on the first readFrom with one entry, key 0 mapped to an empty UserInfo, to
	 * carry the key and value types to the stream.
	 */
	static Map<Long, UserInfo> cache_mUserInfo;

	public void readFrom(JceInputStream _is)
	{
		if(null == cache_mUserInfo)
		{
			cache_mUserInfo = new HashMap<Long, UserInfo>();
			Long _k0 = 0l;
			UserInfo _v0 = new UserInfo();
			cache_mUserInfo.put(_k0, _v0);
		}
		this.mUserInfo = (Map<Long, UserInfo>) _is.read(cache_mUserInfo, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.mUserInfo, "mUserInfo");
	}

}
