/*
 * Enumerates four login kinds, with codes 0 to 3 matching their indexes, as shared instances
 * registered in VALUES by their constructors. fromValue and fromName scan the table, and null, or
 * an AssertionError under -ea, signals no match.
 */
package com.dallevex.MaiMai;

public final class UdbLoginType {
    public static final int TOKEN_CODE = 0;

    public static final int OTP_CODE = 1;

    public static final int HUYA_CODE = 2;

    public static final int HUYA_HYBRID_CODE = 3;

    private  static UdbLoginType[] VALUES = new UdbLoginType[4];

    public static final UdbLoginType TOKEN = new UdbLoginType(0,TOKEN_CODE,"UDB_TOKEN");

    public static final UdbLoginType OTP = new UdbLoginType(1,OTP_CODE,"UDB_OTP");

    public static final UdbLoginType HUYA = new UdbLoginType(2,HUYA_CODE,"HUYA_UDB");

    /**
     * fromName matches only the exact string passed here, which is not spelled the same as the
     * constant's name. Lookups should therefore use toString() of the instance rather than the
     * constant name.
     */
    public static final UdbLoginType HUYA_HYBRID = new UdbLoginType(3,HUYA_HYBRID_CODE,"HUYA_UDB_HYBIRD");

    public static UdbLoginType fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    /**
     * Unlike the other names in this table, the last two do not share the "UDB_" prefix, so
     * prefix-based handling of names would miss them.
     */
    public static UdbLoginType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private UdbLoginType(int index,int value, String name)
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
