/*
 * Represents three room list kinds, codes 0 to 2, as shared instances that register themselves in
 * VALUES during class initialization. Lookups scan the array by code or by name string, and return
 * null, or fail an assert under -ea, when nothing matches.
 */
package com.dallevex.MaiMai;

public final class RoomListType {
    public static final int HOT_CODE = 0;

    public static final int NEW_CODE = 1;

    public static final int LOC_CODE = 2;

    private  static RoomListType[] VALUES = new RoomListType[3];

    public static final RoomListType HOT = new RoomListType(0,HOT_CODE,"ERoomList_hot");

    public static final RoomListType NEW = new RoomListType(1,NEW_CODE,"ERoomList_new");

    public static final RoomListType LOC = new RoomListType(2,LOC_CODE,"ERoomList_loc");

    public static RoomListType fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    /**
     * Matching is case-sensitive, so "ERoomList_hot" finds HOT but "ERoomList_HOT" gives null.
     */
    public static RoomListType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private RoomListType(int index,int value, String name)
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
