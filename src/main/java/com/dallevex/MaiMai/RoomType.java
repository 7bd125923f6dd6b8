/*
 * Lists nine room game kinds as shared instances whose codes run from 1 to 9, one above their
 * table indexes 0 to 8, with int constants for the raw codes. Each constructor registers its
 * instance in VALUES. fromValue and fromName search that table by code or name, and return null,
 * or an AssertionError when assertions are on, for anything else.
 */
package com.dallevex.MaiMai;

/**
 * \enum 房间游戏类型
 */

public final class RoomType {
    /**
     * Codes start at 1, so code 0 names no room type.
     */
    public static final int WZRY_CODE = 1;

    public static final int QQDZZ_CODE = 2;

    public static final int LOL_CODE = 3;

    public static final int LTJY_CODE = 4;

    public static final int YQKZB_CODE = 5;

    public static final int PWHD_CODE = 6;

    public static final int YYDT_CODE = 7;

    public static final int GF_CODE = 8;

    public static final int SYPB_CODE = 9;

    /**
     * Nine slots for nine instances; a new type needs index 9 and a longer array.
     */
    private  static RoomType[] VALUES = new RoomType[9];

    public static final RoomType WZRY = new RoomType(0,WZRY_CODE,"ERoomType_WZRY");

    public static final RoomType QQDZZ = new RoomType(1,QQDZZ_CODE,"ERoomType_QQDZZ");

    public static final RoomType LOL = new RoomType(2,LOL_CODE,"ERoomType_LOL");

    public static final RoomType LTJY = new RoomType(3,LTJY_CODE,"ERoomType_LTJY");

    public static final RoomType YQKZB = new RoomType(4,YQKZB_CODE,"ERoomType_YQKZB");

    public static final RoomType PWHD = new RoomType(5,PWHD_CODE,"ERoomType_PWHD");

    public static final RoomType YYDT = new RoomType(6,YYDT_CODE,"ERoomType_YYDT");

    public static final RoomType GF = new RoomType(7,GF_CODE,"ERoomType_GF");

    public static final RoomType SYPB = new RoomType(8,SYPB_CODE,"ERoomType_SYPB");

    /**
     * fromValue(8) returns GF from index 7, since each code is its index plus one; fromValue(0)
     * checks all nine slots and returns null.
     */
    public static RoomType fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    public static RoomType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private RoomType(int index,int value, String name)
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
