/*
 * Lists five game kinds as shared instances whose codes 0 to 4 equal their table indexes, with int
 * constants for the raw codes. Each constructor registers its instance in VALUES. fromValue and
 * fromName look up by code or by name and return null, or trip an assert under -ea, when nothing
 * matches.
 */
package com.dallevex.MaiMai;

public final class GameType {
    public static final int EMOJI_CODE = 0;

    public static final int SZ_CODE = 1;

    public static final int CMX_CODE = 2;

    public static final int ZXHDMX_CODE = 3;

    public static final int CQ_CODE = 4;

    private  static GameType[] VALUES = new GameType[5];

    public static final GameType EMOJI = new GameType(0,EMOJI_CODE,"EGame_EMOJI");

    public static final GameType SZ = new GameType(1,SZ_CODE,"EGame_SZ");

    public static final GameType CMX = new GameType(2,CMX_CODE,"EGame_CMX");

    public static final GameType ZXHDMX = new GameType(3,ZXHDMX_CODE,"EGame_ZXHDMX");

    public static final GameType CQ = new GameType(4,CQ_CODE,"EGame_CQ");

    /**
     * Because codes equal indexes, fromValue(3) returns ZXHDMX on the fourth comparison; a
     * negative or larger code returns null.
     */
    public static GameType fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    /**
     * The name must match exactly, including the "EGame_" prefix and case.
     */
    public static GameType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private GameType(int index,int value, String name)
    {
        this.name = name;
        this.value = value;
        VALUES[index] = this;
    }

    public int getValue()
    {
        return this.value;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    private String name = new String();
    private int value;
}
