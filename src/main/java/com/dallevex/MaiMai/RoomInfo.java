/*
 * Holds the full state of one room as a Jce struct: ids and text fields, eType and bLocked,
 * mPermissions and mUserMICStates keyed by long, mSeatInfos and mSeatUserInfos keyed by int, the
 * tOwnerInfo record, a user count, mPmsnMaxNum and iDescTime. writeTo encodes the fields by tag,
 * and readFrom decodes them by the same tags; tags 7 and 8 are used by neither. Decoding the
 * nested maps and struct relies on static prototypes of the class, which are built on the first
 * readFrom and then shared by every instance. equals compares all sixteen fields.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class RoomInfo extends JceStruct implements Cloneable
{

	public long lUid = 0L;
	public long lNo = 0L;
	public String sName = "";
	public String sCoverUrl = "";
	public String sNotice = "";
	public int eType = 0;
	public boolean bLocked = true;
	/**
	 * Map and struct fields start out null, and writeTo leaves them out of the encoding while they
	 * stay null.
	 */
	public Map<Long, Integer> mPermissions = null;
	public Map<Long, Integer> mUserMICStates = null;
	public Map<Integer, RoomSeatInfo> mSeatInfos = null;
	public Map<Integer, RoomUserInfo> mSeatUserInfos = null;
	public RoomUserInfo tOwnerInfo = null;
	public boolean bOwnerIn = true;
	public int iUsrNum = 0;
	public Map<Integer, Integer> mPmsnMaxNum = null;
	public int iDescTime = 0;

	public String className()
	{
		return "MaiMai.RoomInfo";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.RoomInfo";
	}
	public RoomInfo()
	{
	}

	public RoomInfo(long lUid, long lNo, String sName, String sCoverUrl, String sNotice, int eType, boolean bLocked, Map<Long, Integer> mPermissions, Map<Long, Integer> mUserMICStates, Map<Integer, RoomSeatInfo> mSeatInfos, Map<Integer, RoomUserInfo> mSeatUserInfos, RoomUserInfo tOwnerInfo, boolean bOwnerIn, int iUsrNum, Map<Integer, Integer> mPmsnMaxNum, int iDescTime)
	{
		this.lUid = lUid;
		this.lNo = lNo;
		this.sName = sName;
		this.sCoverUrl = sCoverUrl;
		this.sNotice = sNotice;
		this.eType = eType;
		this.bLocked = bLocked;
		this.mPermissions = mPermissions;
		this.mUserMICStates = mUserMICStates;
		this.mSeatInfos = mSeatInfos;
		this.mSeatUserInfos = mSeatUserInfos;
		this.tOwnerInfo = tOwnerInfo;
		this.bOwnerIn = bOwnerIn;
		this.iUsrNum = iUsrNum;
		this.mPmsnMaxNum = mPmsnMaxNum;
		this.iDescTime = iDescTime;
	}

	/**
	 * Compares all sixteen members field by field, with the maps and the nested owner compared
	 * through JceUtil.equals; the same-reference check short-circuits the rest.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		RoomInfo info = (RoomInfo) o;
		return JceUtil.equals(lUid, info.lUid) && JceUtil.equals(lNo, info.lNo) && JceUtil.equals(sName, info.sName) && JceUtil.equals(sCoverUrl, info.sCoverUrl) && JceUtil.equals(sNotice, info.sNotice) && JceUtil.equals(eType, info.eType) && JceUtil.equals(bLocked, info.bLocked) && JceUtil.equals(mPermissions, info.mPermissions) && JceUtil.equals(mUserMICStates, info.mUserMICStates) && JceUtil.equals(mSeatInfos, info.mSeatInfos) && JceUtil.equals(mSeatUserInfos, info.mSeatUserInfos) && JceUtil.equals(tOwnerInfo, info.tOwnerInfo) && JceUtil.equals(bOwnerIn, info.bOwnerIn) && JceUtil.equals(iUsrNum, info.iUsrNum) && JceUtil.equals(mPmsnMaxNum, info.mPmsnMaxNum) && JceUtil.equals(iDescTime, info.iDescTime);
	}

	@Override
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception e)
		{
			e.printStackTrace();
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
		} catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	/**
	 * Tags are not contiguous: 0 to 6, then 9 to 17. Reference fields are written only when
	 * non-null, while lUid, lNo, eType, bLocked, bOwnerIn, iUsrNum and iDescTime are always
	 * written.
	 */
	@Override
	public void writeTo(JceOutputStream integer)
	{
		integer.write(lUid, 0);
		integer.write(lNo, 1);
		if (null != sName)
		{
			integer.write(sName, 2);
		}
		if (null != sCoverUrl)
		{
			integer.write(sCoverUrl, 3);
		}
		if (null != sNotice)
		{
			integer.write(sNotice, 4);
		}
		integer.write(eType, 5);
		integer.write(bLocked, 6);
		if (null != mPermissions)
		{
			integer.write(mPermissions, 9);
		}
		if (null != mUserMICStates)
		{
			integer.write(mUserMICStates, 10);
		}
		if (null != mSeatInfos)
		{
			integer.write(mSeatInfos, 11);
		}
		if (null != mSeatUserInfos)
		{
			integer.write(mSeatUserInfos, 12);
		}
		if (null != tOwnerInfo)
		{
			integer.write(tOwnerInfo, 13);
		}
		integer.write(bOwnerIn, 14);
		integer.write(iUsrNum, 15);
		if (null != mPmsnMaxNum)
		{
			integer.write(mPmsnMaxNum, 16);
		}
		integer.write(iDescTime, 17);
	}

	/**
	 * Reads each tag as optional, in the same order writeTo writes them. Before each map or struct
	 * read, the matching static prototype is created if it is still null; its placeholder entry, a
	 * key of 0 with a default value, only tells the reader which key and value types to decode.
	 */
	@Override
	public void readFrom(JceInputStream integer)
	{
		this.lUid = integer.read(this.lUid, 0, false);
		this.lNo = integer.read(this.lNo, 1, false);
		this.sName = integer.readString(2, false);
		this.sCoverUrl = integer.readString(3, false);
		this.sNotice = integer.readString(4, false);
		this.eType = integer.read(this.eType, 5, false);
		this.bLocked = integer.read(this.bLocked, 6, false);
		// The single entry 0L to 0 marks tag 9 as a map of Long keys to Integer values.
		if (null == cache_mPermissions)
		{
			cache_mPermissions = new HashMap<Long, Integer>();
			Long var_mPermissions = 0L;
			Integer var_mPermissions2 = 0;
			cache_mPermissions.put(var_mPermissions, var_mPermissions2);
		}
		this.mPermissions = (Map<Long, Integer>) integer.read(cache_mPermissions, 9, false);
		// This follows the same Long to Integer prototype pattern as tag 9, here for tag 10.
		if (null == cache_mUserMICStates)
		{
			cache_mUserMICStates = new HashMap<Long, Integer>();
			Long var_mUserMICStates = 0L;
			Integer var_mUserMICStates2 = 0;
			cache_mUserMICStates.put(var_mUserMICStates, var_mUserMICStates2);
		}
		this.mUserMICStates = (Map<Long, Integer>) integer.read(cache_mUserMICStates, 10, false);
		// A default RoomSeatInfo as the sample value makes each decoded entry of tag 11 be read as
		// a RoomSeatInfo struct.
		if (null == cache_mSeatInfos)
		{
			cache_mSeatInfos = new HashMap<Integer, RoomSeatInfo>();
			Integer var_mSeatInfos = 0;
			RoomSeatInfo var_mSeatInfos2 = new RoomSeatInfo();
			cache_mSeatInfos.put(var_mSeatInfos, var_mSeatInfos2);
		}
		this.mSeatInfos = (Map<Integer, RoomSeatInfo>) integer.read(cache_mSeatInfos, 11, false);
		// Same pattern for tag 12, with a default RoomUserInfo as the sample value.
		if (null == cache_mSeatUserInfos)
		{
			cache_mSeatUserInfos = new HashMap<Integer, RoomUserInfo>();
			Integer var_mSeatUserInfos = 0;
			RoomUserInfo eType2 = new RoomUserInfo();
			cache_mSeatUserInfos.put(var_mSeatUserInfos, eType2);
		}
		this.mSeatUserInfos = (Map<Integer, RoomUserInfo>) integer.read(cache_mSeatUserInfos, 12, false);
		// A plain RoomUserInfo prototype lets tag 13 be read as a nested struct.
		if (null == cache_tOwnerInfo)
		{
			cache_tOwnerInfo = new RoomUserInfo();
		}
		this.tOwnerInfo = (RoomUserInfo) integer.read(cache_tOwnerInfo, 13, false);
		this.bOwnerIn = integer.read(this.bOwnerIn, 14, false);
		this.iUsrNum = integer.read(this.iUsrNum, 15, false);
		// An Integer to Integer sample entry for tag 16.
		if (null == cache_mPmsnMaxNum)
		{
			cache_mPmsnMaxNum = new HashMap<Integer, Integer>();
			Integer var_mPmsnMaxNum = 0;
			Integer var_mPmsnMaxNum2 = 0;
			cache_mPmsnMaxNum.put(var_mPmsnMaxNum, var_mPmsnMaxNum2);
		}
		this.mPmsnMaxNum = (Map<Integer, Integer>) integer.read(cache_mPmsnMaxNum, 16, false);
		this.iDescTime = integer.read(this.iDescTime, 17, false);
	}

	/**
	 * Prints every field under its own name, including the nested maps and the owner, at indent
	 * level l.
	 */
	@Override
	public void display(StringBuilder sb, int l)
	{
		JceDisplayer _os = new JceDisplayer(sb, l);
		_os.display(this.lUid, "lUid");
		_os.display(this.lNo, "lNo");
		_os.display(this.sName, "sName");
		_os.display(this.sCoverUrl, "sCoverUrl");
		_os.display(this.sNotice, "sNotice");
		_os.display(this.eType, "eType");
		_os.display(this.bLocked, "bLocked");
		_os.display(this.mPermissions, "mPermissions");
		_os.display(this.mUserMICStates, "mUserMICStates");
		_os.display(this.mSeatInfos, "mSeatInfos");
		_os.display(this.mSeatUserInfos, "mSeatUserInfos");
		_os.display(this.tOwnerInfo, "tOwnerInfo");
		_os.display(this.bOwnerIn, "bOwnerIn");
		_os.display(this.iUsrNum, "iUsrNum");
		_os.display(this.mPmsnMaxNum, "mPmsnMaxNum");
		_os.display(this.iDescTime, "iDescTime");
	}



	/**
	 * These static prototypes are shared by all RoomInfo instances and all readFrom calls; only
	 * their types matter for decoding.
	 */
	static Map<Long, Integer> cache_mPermissions;
	static Map<Long, Integer> cache_mUserMICStates;
	static Map<Integer, RoomSeatInfo> cache_mSeatInfos;
	static Map<Integer, RoomUserInfo> cache_mSeatUserInfos;
	static RoomUserInfo cache_tOwnerInfo;
	static Map<Integer, Integer> cache_mPmsnMaxNum;
	static int cache_eType;
}
