/*
 * Holds one user's basic profile: a long uid, a nickname, an avatar string and an int id,
 * serialized under JCE tags 0 to 3. Several other structs in this package embed it as a nested
 * field and serialize it through their own writeTo and readFrom, so its tag layout is shared by
 * all of those messages.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RoomUserInfo extends JceStruct implements Cloneable
{
	public long lUid;
	public String sNickName;
	public String sAvatar;
	public int iMMId;

	public String className()
	{
		return "MaiMai.RoomUserInfo";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomUserInfo";
	}

	public RoomUserInfo()
	{
		// Strings default to empty rather than null, so a default instance writes all four tags.
		this.lUid = 0L;
		this.sNickName = "";
		this.sAvatar = "";
		this.iMMId = 0;
	}

	public RoomUserInfo(long lUid, String sNickName, String sAvatar, int iMMId)
	{
		this.lUid = lUid;
		this.sNickName = sNickName;
		this.sAvatar = sAvatar;
		this.iMMId = iMMId;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomUserInfo t = (RoomUserInfo) o;
		return  JceUtil.equals(lUid, t.lUid) && JceUtil.equals(sNickName, t.sNickName) && JceUtil.equals(sAvatar, t.sAvatar) && JceUtil.equals(iMMId, t.iMMId);
	}

	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(lUid, 0);
		// Nickname and avatar are skipped when null, while the two numeric fields at tags 0 and 3
		// are always written.
		if (null != sNickName)
		{
			_os.write(sNickName, 1);
		}
		if (null != sAvatar)
		{
			_os.write(sAvatar, 2);
		}
		_os.write(iMMId, 3);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// All four tags are read as optional; the current lUid and iMMId are passed in so they
		// remain when their tag is absent.
		this.lUid = _is.read(this.lUid, 0, false);
		this.sNickName = _is.readString(1, false);
		this.sAvatar = _is.readString(2, false);
		this.iMMId = _is.read(this.iMMId, 3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lUid, "lUid");
		_ds.display(this.sNickName, "sNickName");
		_ds.display(this.sAvatar, "sAvatar");
		_ds.display(this.iMMId, "iMMId");
	}
}
