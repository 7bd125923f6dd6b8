/*
 * Defines a fixed set of account binding kinds as a type-safe enumeration. Each public constant is
 * one shared instance that pairs an integer code with a name string, and the int *_CODE constants
 * carry the raw numbers for switch statements and stored fields. Every instance registers itself
 * in the private VALUES table when its static field is initialized. fromValue and fromName search
 * that table to map a code or name back to the instance, and since each kind has one instance, ==
 * comparison between them is reliable.
 */
package com.dallevex.MaiMai;

/**
 * \enum 账号绑定类型
 */

public final class AccountBindType {
    public static final int PHONE_CODE = 1;

    public static final int EMAIL_CODE = 2;

    public static final int PASSPORT_CODE = 3;

    public static final int WECHAT_CODE = 4;

    public static final int QQ_CODE = 5;

    public static final int WEIBO_CODE = 6;

    public static final int GOOGLE_CODE = 7;

    public static final int FACEBOOK_CODE = 8;

    public static final int TWITTER_CODE = 9;

    public static final int HUYA_CODE = 10;

    public static final int ANONYMITY_CODE = 99;

    public static final int EXCEPTION_CODE = 101;

    /**
     * Holds one slot per instance, filled by the constructor at the instance's index. It must be
     * declared above the constants: static initializers run in textual order, and otherwise the
     * constructors would write into a still-null array.
     */
    private  static AccountBindType[] VALUES = new AccountBindType[12];

    public static final AccountBindType PHONE = new AccountBindType(0,PHONE_CODE,"ERO_PHONE");

    public static final AccountBindType EMAIL = new AccountBindType(1,EMAIL_CODE,"ERO_EMAIL");

    public static final AccountBindType PASSPORT = new AccountBindType(2,PASSPORT_CODE,"ERO_Passport");

    public static final AccountBindType WECHAT = new AccountBindType(3,WECHAT_CODE,"ERO_WeChat");

    public static final AccountBindType QQ = new AccountBindType(4,QQ_CODE,"ERO_QQ");

    public static final AccountBindType WEIBO = new AccountBindType(5,WEIBO_CODE,"ERO_WeiBo");

    public static final AccountBindType GOOGLE = new AccountBindType(6,GOOGLE_CODE,"ERO_GOOGLE");

    public static final AccountBindType FACEBOOK = new AccountBindType(7,FACEBOOK_CODE,"ERO_FACEBOOK");

    public static final AccountBindType TWITTER = new AccountBindType(8,TWITTER_CODE,"ERO_TWITTER");

    public static final AccountBindType HUYA = new AccountBindType(9,HUYA_CODE,"ERO_HUYA");

    public static final AccountBindType ANONYMITY = new AccountBindType(10,ANONYMITY_CODE,"ERO_ANONYMITY");

    public static final AccountBindType EXCEPTION = new AccountBindType(11,EXCEPTION_CODE,"ERO_EXCEPTION");

    /**
     * Linear search by code, so codes need not match array positions: fromValue(99) skips indexes
     * 0 to 9 and returns ANONYMITY at index 10. An unknown code fails the assert only when
     * assertions are enabled (-ea); otherwise it returns null, so callers must check.
     */
    public static AccountBindType fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    /**
     * Matches the exact, case-sensitive name string, so "ERO_Passport" finds PASSPORT but
     * "ERO_PASSPORT" does not. A null or unknown name ends the same way as an unknown code,
     * because equals(null) is false.
     */
    public static AccountBindType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    /**
     * index is the slot in VALUES and value is the code; the two differ from index 10 on, where
     * the codes jump to 99 and 101.
     */
    private AccountBindType(int index,int value, String name)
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
