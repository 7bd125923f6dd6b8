/*
 * Enumerates result codes as shared instances, each pairing a numeric code with a name string,
 * with matching int constants for code that reads or writes the raw number. Constructing each
 * constant stores it in VALUES, so the table is complete once class initialization finishes.
 * fromValue and fromName then search it linearly. Codes 0 to 14 follow index order, while UNKNOWN
 * sits at index 15 with code 99.
 */
package com.dallevex.MaiMai;

public final class ErrorCode {
    public static final int SUCC_CODE = 0;

    public static final int PKTILLEGAL_CODE = 1;

    public static final int NOLOGIN_CODE = 2;

    public static final int NOSUB_CODE = 3;

    public static final int REPEATLOGIN_CODE = 4;

    public static final int PASSWORD_CODE = 5;

    public static final int DUPLICATE_CODE = 6;

    public static final int CD_CODE = 7;

    public static final int BAN_CODE = 8;

    public static final int NOEXISTS_CODE = 9;

    public static final int ROOMBAN_CODE = 10;

    public static final int USERBAN_CODE = 11;

    public static final int TOKEN_CODE = 12;

    public static final int TIMEOUT_CODE = 13;

    public static final int SOLEROOM_CODE = 14;

    /**
     * The only code that differs from its index, so fromValue(99) must scan all sixteen slots
     * before it reaches UNKNOWN.
     */
    public static final int UNKNOWN_CODE = 99;

    /**
     * Sized to the sixteen constants below. Adding a constant means raising this length and giving
     * it the next unused index; otherwise the constructor throws ArrayIndexOutOfBoundsException
     * during class initialization.
     */
    private  static ErrorCode[] VALUES = new ErrorCode[16];

    public static final ErrorCode SUCC = new ErrorCode(0,SUCC_CODE,"ERR_SUCC");

    public static final ErrorCode PKTILLEGAL = new ErrorCode(1,PKTILLEGAL_CODE,"ERR_PKTILLEGAL");

    public static final ErrorCode NOLOGIN = new ErrorCode(2,NOLOGIN_CODE,"ERR_NOLOGIN");

    public static final ErrorCode NOSUB = new ErrorCode(3,NOSUB_CODE,"ERR_NOSUB");

    public static final ErrorCode REPEATLOGIN = new ErrorCode(4,REPEATLOGIN_CODE,"ERR_REPEATLOGIN");

    public static final ErrorCode PASSWORD = new ErrorCode(5,PASSWORD_CODE,"ERR_PASSWORD");

    public static final ErrorCode DUPLICATE = new ErrorCode(6,DUPLICATE_CODE,"ERR_DUPLICATE");

    public static final ErrorCode CD = new ErrorCode(7,CD_CODE,"ERR_CD");

    public static final ErrorCode BAN = new ErrorCode(8,BAN_CODE,"ERR_BAN");

    public static final ErrorCode NOEXISTS = new ErrorCode(9,NOEXISTS_CODE,"ERR_NOEXISTS");

    public static final ErrorCode ROOMBAN = new ErrorCode(10,ROOMBAN_CODE,"ERR_ROOMBAN");

    public static final ErrorCode USERBAN = new ErrorCode(11,USERBAN_CODE,"ERR_USERBAN");

    public static final ErrorCode TOKEN = new ErrorCode(12,TOKEN_CODE,"ERR_TOKEN");

    public static final ErrorCode TIMEOUT = new ErrorCode(13,TIMEOUT_CODE,"ERR_TIMEOUT");

    public static final ErrorCode SOLEROOM = new ErrorCode(14,SOLEROOM_CODE,"ERR_SOLEROOM");

    public static final ErrorCode UNKNOWN = new ErrorCode(15,UNKNOWN_CODE,"ERR_UNKNOWN");

    /**
     * Returns the first instance whose code equals value. An unlisted code such as 15 is not
     * mapped to UNKNOWN; it yields null, or an AssertionError when assertions are enabled.
     */
    public static ErrorCode fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    /**
     * Compares case-sensitively with equals against the names given at construction, so only exact
     * strings like "ERR_TIMEOUT" match.
     */
    public static ErrorCode fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private ErrorCode(int index,int value, String name)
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
