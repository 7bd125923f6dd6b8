/*
 * Maps the two encoding codes 0 and 1 to shared instances using the same self-registering table as
 * the other enumerations: each constructor writes into VALUES at its index. fromValue and fromName
 * scan that table, returning null, or failing an assert under -ea, when nothing matches.
 */
package com.dallevex.MaiMai;

public final class EncodingType {
    public static final int TAF_CODE = 0;

    public static final int WUP_CODE = 1;

    private  static EncodingType[] VALUES = new EncodingType[2];

    public static final EncodingType TAF = new EncodingType(0,TAF_CODE,"ETAF");

    public static final EncodingType WUP = new EncodingType(1,WUP_CODE,"EWUP");

    /**
     * Here index and code coincide, so fromValue(1) stops at the second slot and returns WUP.
     */
    public static EncodingType fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    public static EncodingType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private EncodingType(int index,int value, String name)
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
