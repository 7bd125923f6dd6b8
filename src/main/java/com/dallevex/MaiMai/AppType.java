/*
 * Gives each application type one shared instance that pairs a numeric code with a name string.
 * Each private constructor call stores its instance in VALUES at the given slot. fromCode and
 * fromName scan that array to turn a code or a name back into that same instance.
 */
package com.dallevex.MaiMai;

public final class AppType
{
    /**
     * These are compile-time copies of the instance codes, so they can be used as switch case
     * labels. Each must stay equal to the code its instance is built with below.
     */
    public static final int CODE_TUBE = 0;
    public static final int CODE_ROOM_SERVER = 1;
    public static final int CODE_MSG_SERVER = 2;
    public static final int CODE_LAW = 3;
    public static final int CODE_CONF = 4;
    public static final int CODE_GIFT = 5;
    public static final int CODE_ACCT = 6;
    public static final int CODE_FUN = 35000;
    public static final int CODE_KICK_USR_ROOM = 35001;

    private AppType(int index, int code, String name)
    {
        this.name = name;
        this.code = code;
        VALUES[index] = this;
    }

    /**
     * Returns the first instance whose code matches; for example, 35000 is found after checking
     * slots 0 to 7 and gives FUN. An unknown code fails the assertion when assertions are enabled
     * and otherwise yields null.
     */
    public static AppType fromCode(int code)
    {
        for (int i = 0; i < VALUES.length; ++i)
            if (VALUES[i].getCode() == code)
                return VALUES[i];
        assert false;
        return null;
    }

    public static AppType fromName(String name)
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
     * VALUES is declared before the instances, so the array already exists when their constructors
     * fill it. Its length of 9 must equal the number of instances.
     */
    private static AppType[] VALUES = new AppType[9];
    public static final AppType TUBE =
    new AppType(0, 0, "EApp_Tube");
    public static final AppType ROOM_SERVER =
    new AppType(1, 1, "EApp_RoomServer");
    public static final AppType MSG_SERVER =
    new AppType(2, 2, "EApp_MsgServer");
    public static final AppType LAW =
    new AppType(3, 3, "EApp_Law");
    public static final AppType CONF =
    new AppType(4, 4, "EApp_Conf");
    public static final AppType GIFT =
    new AppType(5, 5, "EApp_Gift");
    public static final AppType ACCT =
    new AppType(6, 6, "EApp_Acct");
    public static final AppType FUN =
    new AppType(7, 35000, "EApp_Fun");
    public static final AppType KICK_USR_ROOM =
    new AppType(8, 35001, "EApp_KickUsrRoom");

}
