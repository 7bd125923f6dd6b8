/*
 * Bundles an int, a RoomUserInfo and two further ints, and maps them to JCE tags 0 to 3 in writeTo
 * and readFrom. The nested RoomUserInfo at tag 1 is written only when it is non-null and read as
 * not required, and the three ints are always written. readFrom lazily creates a static
 * RoomUserInfo shared by all instances. It uses that object as the prototype telling the decoder
 * which struct type lives at tag 1.
 */
package com.dallevex.MaiMai;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GameSingleRandNotify extends JceStruct implements Cloneable {
    static int cache_eType;
    /**
     * Struct prototype for tag 1, built on the first readFrom and shared across all instances.
     */
    static RoomUserInfo cache_tOPerator;
    public int eType = 0;
    public RoomUserInfo tOPerator = null;
    public int iRandNum = 0;
    public int iEmojiId = 0;

    public GameSingleRandNotify() {
    }

    public GameSingleRandNotify(int eType, RoomUserInfo tOPerator, int iRandNum, int iEmojiId) {
        this.eType = eType;
        this.tOPerator = tOPerator;
        this.iRandNum = iRandNum;
        this.iEmojiId = iEmojiId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GameSingleRandNotify gameSingleRandNotify = (GameSingleRandNotify) obj;
        // All four fields take part; a different nested RoomUserInfo is enough to make two objects
        // unequal.
        return JceUtil.equals(this.eType, gameSingleRandNotify.eType) && JceUtil.equals(this.tOPerator, gameSingleRandNotify.tOPerator) && JceUtil.equals(this.iRandNum, gameSingleRandNotify.iRandNum) && JceUtil.equals(this.iEmojiId, gameSingleRandNotify.iEmojiId);
    }

    /**
     * Always logs a stack trace and returns 0, so every instance produces the same hash code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object obj = null;
        try {
            // Object.clone copies the reference, so the clone and the source share one tOPerator
            // object.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.eType, 0);
        // A null tOPerator leaves tag 1 out, so the output goes straight from tag 0 to tag 2.
        if (this.tOPerator != null) {
            outputStream.write(this.tOPerator, 1);
        }
        outputStream.write(this.iRandNum, 2);
        outputStream.write(this.iEmojiId, 3);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream inputStream) {
        // Each int read passes the current field value as the fallback, so a missing tag keeps it;
        // iRandNum stays 0 on a fresh object.
        this.eType = inputStream.read(this.eType, 0, false);
        // Only the first readFrom builds the prototype; later calls reuse it.
        if (cache_tOPerator == null) {
            cache_tOPerator = new RoomUserInfo();
        }
        // The decoded tag-1 struct replaces tOPerator, so the value is taken from the stream
        // rather than from the prototype.
        this.tOPerator = (RoomUserInfo) inputStream.read(cache_tOPerator, 1, false);
        this.iRandNum = inputStream.read(this.iRandNum, 2, false);
        this.iEmojiId = inputStream.read(this.iEmojiId, 3, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.eType, "eType");
        displayer.display(this.tOPerator, "tOPerator");
        displayer.display(this.iRandNum, "iRandNum");
        displayer.display(this.iEmojiId, "iEmojiId");
    }

    public String className() {
        return "MaiMai.GameSingleRandNotify";
    }

    public String fullClassName() {
        return "com.dallevex.MaiMai.GameSingleRandNotify";
    }
}
