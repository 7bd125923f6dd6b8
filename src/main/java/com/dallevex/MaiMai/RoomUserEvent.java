/*
 * Represents two room user events, in as 0 and out as 1, as shared instances registered in VALUES
 * when constructed. fromValue and fromName map a code or name back to its instance, and return
 * null, or throw AssertionError with assertions on, on no match.
 */
package com.dallevex.MaiMai;

public final class RoomUserEvent {
    public static final int IN_CODE = 0;

    public static final int OUT_CODE = 1;

    private  static RoomUserEvent[] VALUES = new RoomUserEvent[2];

    public static final RoomUserEvent IN = new RoomUserEvent(0,IN_CODE,"ERoomUserIn");

    public static final RoomUserEvent OUT = new RoomUserEvent(1,OUT_CODE,"ERoomUserOut");

    /**
     * fromValue(1) returns OUT; any code other than 0 or 1 reaches the null return.
     */
    public static RoomUserEvent fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    public static RoomUserEvent fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private RoomUserEvent(int index,int value, String name)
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
