/*
 * Gives the two microphone states, open as 0 and closed as 1, as shared instances registered in
 * VALUES by their constructors. fromValue and fromName return the instance for a code or name, and
 * give null, or an AssertionError under -ea, for anything else.
 */
package com.dallevex.MaiMai;

public final class RoomMicState {
    public static final int OPEN_CODE = 0;

    public static final int CLOSE_CODE = 1;

    private  static RoomMicState[] VALUES = new RoomMicState[2];

    public static final RoomMicState OPEN = new RoomMicState(0,OPEN_CODE,"ERoomMICOpen");

    public static final RoomMicState CLOSE = new RoomMicState(1,CLOSE_CODE,"ERoomMICClose");

    /**
     * Any code other than 0 or 1, for example 2, yields null when assertions are off.
     */
    public static RoomMicState fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    public static RoomMicState fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private RoomMicState(int index,int value, String name)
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
