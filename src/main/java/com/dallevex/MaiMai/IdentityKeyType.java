/*
 * Distinguishes the two kinds of identity key as shared instances with codes 1 and 2, which their
 * constructors store at indexes 0 and 1 of VALUES. Lookups by code or name scan that table and
 * return null, or fail an assert under -ea, on no match.
 */
package com.dallevex.MaiMai;

/**
 * userid/guid
 */

public final class IdentityKeyType {
    public static final int USER_ID_CODE = 1;

    public static final int GUID_CODE = 2;

    private  static IdentityKeyType[] VALUES = new IdentityKeyType[2];

    public static final IdentityKeyType USER_ID = new IdentityKeyType(0,USER_ID_CODE,"kUserId");

    public static final IdentityKeyType GUID = new IdentityKeyType(1,GUID_CODE,"kGuid");

    /**
     * Code 0 names no key type here: fromValue(0) checks both slots and falls through to the null
     * return.
     */
    public static IdentityKeyType fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    public static IdentityKeyType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private IdentityKeyType(int index, int value, String name)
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
