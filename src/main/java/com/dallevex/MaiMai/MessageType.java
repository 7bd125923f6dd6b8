/*
 * Provides the two message kinds, codes 0 and 1, as shared instances registered in VALUES by their
 * constructors. fromValue and fromName map a raw code or name string back to an instance, and
 * return null, or fail an assert under -ea, for anything else.
 */
package com.dallevex.MaiMai;

public final class MessageType {
    public static final int CHAT_CODE = 0;

    public static final int PICTURE_CODE = 1;

    private  static MessageType[] VALUES = new MessageType[2];

    public static final MessageType CHAT = new MessageType(0,CHAT_CODE,"EMsgChat");

    public static final MessageType PICTURE = new MessageType(1,PICTURE_CODE,"EMsgPicture");

    public static MessageType fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    /**
     * fromName("EMsgPicture") returns PICTURE, while fromName(null) reaches the null return
     * because equals(null) is false.
     */
    public static MessageType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private MessageType(int index,int value, String name)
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
