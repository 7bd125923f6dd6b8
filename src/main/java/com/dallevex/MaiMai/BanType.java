/*
 * Two shared instances tell a user ban from a room ban. Each constructor registers its instance in
 * VALUES, so fromCode and fromName can map a code or a name back to it.
 */
package com.dallevex.MaiMai;

public final class BanType
{
    public static final int CODE_BAN_USER = 0;
    public static final int CODE_BAN_ROOM = 1;

    private BanType(int index, int code, String name)
    {
        this.name = name;
        this.code = code;
        VALUES[index] = this;
    }

    public static BanType fromCode(int code)
    {
        for (int i = 0; i < VALUES.length; ++i)
            if (VALUES[i].getCode() == code)
                return VALUES[i];
        assert false;
        return null;
    }

    public static BanType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
            if (VALUES[i].toString().equals(name))
                return VALUES[i];
        assert false;
        return null;
    }

    public int getCode()
    {
        return code;
    }

    @Override
    public String toString()
    {
        return name;
    }

    private String name = new String();
    private int code;
    /**
     * The array is sized for exactly two instances. Another constructor call with slot 2 would
     * throw during class initialization.
     */
    private static BanType[] VALUES = new BanType[2];
    public static final BanType USER =
    new BanType(0, 0, "EBan_User");
    public static final BanType ROOM =
    new BanType(1, 1, "EBan_Room");

}
