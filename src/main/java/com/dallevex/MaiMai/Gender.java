/*
 * Represents three gender codes as shared instances, each with a name string. Every instance is
 * registered in VALUES as it is constructed, so fromValue and fromName can map back from a code or
 * name. defaultValue returns the raw int code of MALE, not an instance, for fields stored as
 * integers.
 */
package com.dallevex.MaiMai;

public final class Gender {
    public static final int MALE_CODE = 0;

    public static final int FEMALE_CODE = 1;

    public static final int OTHER_CODE = 2;

    private  static Gender[] VALUES = new Gender[3];

    public static final Gender MALE = new Gender(0,MALE_CODE,"EG_MALE");

    public static final Gender FEMALE = new Gender(1,FEMALE_CODE,"EG_FEMALE");

    public static final Gender OTHER = new Gender(2,OTHER_CODE,"EG_OTHER");

    /**
     * fromValue(2) returns OTHER. Any code outside 0 to 2 returns null unless assertions are
     * enabled, in which case it throws AssertionError.
     */
    public static Gender fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    /** The code a field holds before one is set, as in UserInfo's iGender. */
    public static int defaultValue()
    {
        return MALE_CODE;
    }

    public static Gender fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private Gender(int index,int value, String name)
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
