/*
 * Maps message result codes 0 to 2 onto shared instances with name strings, so results read as
 * numbers can be compared by identity once looked up. Each constructor records its instance in
 * VALUES at its index, and fromValue and fromName scan that array linearly.
 */
package com.dallevex.MaiMai;

public final class MessageResultType {
    public static final int SUCC_CODE = 0;

    public static final int AUDIT_FAILED_CODE = 1;

    public static final int ILL_ROOM_ID_CODE = 2;

    private  static MessageResultType[] VALUES = new MessageResultType[3];

    public static final MessageResultType SUCC = new MessageResultType(0,SUCC_CODE,"EMsgSucc");

    public static final MessageResultType AUDIT_FAILED = new MessageResultType(1,AUDIT_FAILED_CODE,"EMsgAuditFailed");

    public static final MessageResultType ILL_ROOM_ID = new MessageResultType(2,ILL_ROOM_ID_CODE,"EMsgIllRoomId");

    /**
     * A code outside 0 to 2 yields null with assertions off and AssertionError with them on, so
     * callers handling external results must check for null.
     */
    public static MessageResultType fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    /**
     * Name matching is exact: "EMsgIllRoomId" returns ILL_ROOM_ID, but a differently cased string
     * does not.
     */
    public static MessageResultType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private MessageResultType(int index,int value, String name)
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
