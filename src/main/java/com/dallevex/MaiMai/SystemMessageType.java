/*
 * Holds a single system message kind with code -1 as a shared instance in a one-slot VALUES table,
 * so lookups by code or name have just one entry to check.
 */
package com.dallevex.MaiMai;

public final class SystemMessageType {
    /**
     * Negative, unlike the codes 0 and 1 in MessageType.
     */
    public static final int SYS_CODE = -1;

    private  static SystemMessageType[] VALUES = new SystemMessageType[1];

    public static final SystemMessageType SYS = new SystemMessageType(0,SYS_CODE,"EMsg_SYS");

    /**
     * fromValue(-1) returns SYS; every other code returns null, or throws AssertionError when
     * assertions are enabled.
     */
    public static SystemMessageType fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    public static SystemMessageType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private SystemMessageType(int index,int value, String name)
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
