/*
 * Names the client platform a login comes from, with one shared instance per platform holding a
 * code and a name. Constructors fill VALUES by slot as the class initializes, and the lookups scan
 * it to map a code or a name back to its instance.
 */
package com.dallevex.MaiMai;

public final class LoginType
{
    public static final int CODE_LOGIN_PC = 1;
    public static final int CODE_LOGIN_ANDROID = 2;
    public static final int CODE_LOGIN_IOS = 3;
    public static final int CODE_LOGIN_WIN_PHONE = 4;
    public static final int CODE_LOGIN_WEB = 5;

    private LoginType(int index, int code, String name)
    {
        this.name = name;
        this.code = code;
        VALUES[index] = this;
    }

    /**
     * Codes here start at 1, so each code is one more than its slot. As a result, fromCode(0)
     * matches nothing: it throws AssertionError if assertions are enabled and otherwise returns
     * null.
     */
    public static LoginType fromCode(int code)
    {
        for (int i = 0; i < VALUES.length; ++i)
            if (VALUES[i].getCode() == code)
                return VALUES[i];
        assert false;
        return null;
    }

    public static LoginType fromName(String name)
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
    private static LoginType[] VALUES = new LoginType[5];
    public static final LoginType LOGIN_PC =
    new LoginType(0, 1, "ENUM_LOGIN_PC");
    public static final LoginType LOGIN_ANDROID =
    new LoginType(1, 2, "ENUM_LOGIN_ANDROID");
    public static final LoginType LOGIN_IOS =
    new LoginType(2, 3, "ENUM_LOGIN_IOS");
    public static final LoginType LOGIN_WIN_PHONE =
    new LoginType(3, 4, "ENUM_LOGIN_WIN_PHONE");
    public static final LoginType LOGIN_WEB =
    new LoginType(4, 5, "ENUM_LOGIN_WEB");

}
