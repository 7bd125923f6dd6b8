/*
 * Holds an int and two strings as tags 0 to 2 of a JCE struct, and writeTo, readFrom and display
 * handle them in that order. The int is always written, while each string is written only when
 * non-null.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReBadWordRsp extends JceStruct implements Cloneable
{
	public int iIllLv = 0;
	/**
	 * The strings start non-null, so a default response writes all three tags.
	 */
	public String sIllWord = "";
	public String sOutMsgUtf8 = "";

	public ReBadWordRsp()
	{
	}

	public ReBadWordRsp(int iIllLv, String sIllWord, String sOutMsgUtf8)
	{
		this.iIllLv = iIllLv;
		this.sIllWord = sIllWord;
		this.sOutMsgUtf8 = sOutMsgUtf8;
	}

	public String className()
	{
		return "MaiMai.ReBadWordRsp";
	}

	public String fullClassName()
	{
		return "com.dallevex.MaiMai.ReBadWordRsp";
	}

	/**
	 * Compares the int and both strings through JceUtil.equals. Objects of any other class are
	 * unequal because getClass must match exactly.
	 */
	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;
		ReBadWordRsp t = (ReBadWordRsp) o;
		return (JceUtil.equals(this.iIllLv, t.iIllLv) && JceUtil.equals(this.sIllWord, t.sIllWord)
				&& JceUtil.equals(this.sOutMsgUtf8, t.sOutMsgUtf8));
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
		_os.write(this.iIllLv, 0);
		if(null != this.sIllWord)
			_os.write(this.sIllWord, 1);
		if(null != this.sOutMsgUtf8)
			_os.write(this.sOutMsgUtf8, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		// Strings are read with readString at tags 1 and 2, matching the tags writeTo uses;
		// changing one side alone would misplace the fields.
		this.iIllLv = _is.read(this.iIllLv, 0, false);
		this.sIllWord = _is.readString(1, false);
		this.sOutMsgUtf8 = _is.readString(2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iIllLv, "iIllLv");
		_ds.display(this.sIllWord, "sIllWord");
		_ds.display(this.sOutMsgUtf8, "sOutMsgUtf8");
	}

}
