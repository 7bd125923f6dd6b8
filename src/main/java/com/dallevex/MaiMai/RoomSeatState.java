/*
 * Gives the two seat states, open as 0 and closed as 1, as shared instances that their
 * constructors register in VALUES. fromValue and fromName map a code or name back to the instance,
 * and return null, or fail an assert under -ea, when nothing matches.
 */
package com.dallevex.MaiMai;

public final class RoomSeatState {
    public static final int OPEN_CODE = 0;

    public static final int CLOSE_CODE = 1;

    private  static RoomSeatState[] VALUES = new RoomSeatState[2];

    public static final RoomSeatState OPEN = new RoomSeatState(0,OPEN_CODE,"ERoomSeatOpen");

    public static final RoomSeatState CLOSE = new RoomSeatState(1,CLOSE_CODE,"ERoomSeatClose");

    public static RoomSeatState fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    /**
     * fromName("ERoomSeatClose") returns CLOSE. The microphone state names in RoomMicState are
     * different strings, so they do not match here.
     */
    public static RoomSeatState fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private RoomSeatState(int index,int value, String name)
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
