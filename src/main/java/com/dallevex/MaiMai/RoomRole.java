/*
 * Defines four room roles as shared instances, each storing a code and a name, placed in VALUES at
 * its index. Codes 0 to 2 match their indexes, but USER has code 9 at index 3, so fromValue
 * searches rather than indexes. Unmatched codes or names give null, or an AssertionError under
 * -ea.
 */
package com.dallevex.MaiMai;

/**
 * \enum 房间角色列表
 */

public final class RoomRole {
    public static final int OWNER_CODE = 0;

    public static final int ADMIN_CODE = 1;

    public static final int WAITER_CODE = 2;

    public static final int USER_CODE = 9;

    private  static RoomRole[] VALUES = new RoomRole[4];

    public static final RoomRole OWNER = new RoomRole(0,OWNER_CODE,"ERoomPMSNOwner");

    public static final RoomRole ADMIN = new RoomRole(1,ADMIN_CODE,"ERoomPMSNAdmin");

    public static final RoomRole WAITER = new RoomRole(2,WAITER_CODE,"ERoomPMSNWaiter");

    public static final RoomRole USER = new RoomRole(3,USER_CODE,"ERoomPMSNUser");

    /**
     * fromValue(9) returns USER after four comparisons, while fromValue(3) finds nothing and
     * returns null.
     */
    public static RoomRole fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    public static RoomRole fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private RoomRole(int index,int value, String name)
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
