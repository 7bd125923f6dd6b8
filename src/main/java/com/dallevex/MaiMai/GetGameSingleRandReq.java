/*
 * Carries two long ids and two int values as a JCE request under tags 0 to 3. Every field is
 * primitive, so writeTo writes all four unconditionally. readFrom reads them back in the same tag
 * order, and each read falls back on the field's current value when its tag is missing.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetGameSingleRandReq extends JceStruct implements Cloneable {

	static int cache_eType;

	public long lUid = 0L;
	public long lRoomId = 0L;
	public int eType = 0;
	public int iEmojiId = 0;

	public GetGameSingleRandReq() {
	}

	public GetGameSingleRandReq(long lUid, long lRoomId, int eType, int iEmojiId) {
		this.lUid = lUid;
		this.lRoomId = lRoomId;
		this.eType = eType;
		this.iEmojiId = iEmojiId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (null == o || getClass() != o.getClass())
			return false;
		GetGameSingleRandReq that = (GetGameSingleRandReq) o;
		return (JceUtil.equals(this.lUid, that.lUid) && JceUtil.equals(this.lRoomId, that.lRoomId)
				&& JceUtil.equals(this.eType, that.eType) && JceUtil.equals(this.iEmojiId, that.iEmojiId));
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
		// Tags must stay 0, 1, 2 and 3 in this order and must match readFrom; renumbering or
		// reusing a tag makes a peer decode a value into the wrong field.
		_os.write(this.lUid, 0);
		_os.write(this.lRoomId, 1);
		_os.write(this.eType, 2);
		_os.write(this.iEmojiId, 3);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// On a fresh instance every missing tag leaves its field at 0.
		this.lUid = _is.read(this.lUid, 0, false);
		this.lRoomId = _is.read(this.lRoomId, 1, false);
		this.eType = _is.read(this.eType, 2, false);
		this.iEmojiId = _is.read(this.iEmojiId, 3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lUid, "lUid");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.eType, "eType");
		_ds.display(this.iEmojiId, "iEmojiId");
	}

    /**
     * Returns the struct's name without the Java package, and fullClassName below returns the full
     * Java class name; they sit at the end of the class but play the same part as in the other
     * structs.
     */
    public String className() {
        return "MaiMai.GetGameSingleRandReq";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GetGameSingleRandReq";
    }
}
