/*
 * Models relation kinds as six shared instances with codes 0 to 5 that equal their indexes, each
 * constructor registering itself in VALUES. fromValue and fromName map a code or name back to the
 * instance, so callers can compare with == after lookup. Unmatched input gives null, or an
 * AssertionError with assertions on.
 */
package com.dallevex.MaiMai;

public final class RelationType {
    public static final int NONE_CODE = 0;

    /**
     * BAN and BE_BAN are separate codes, 1 and 5, each with its own instance and name.
     */
    public static final int BAN_CODE = 1;

    public static final int FRIEND_CODE = 2;

    public static final int ATTENTION_CODE = 3;

    public static final int FAN_CODE = 4;

    public static final int BE_BAN_CODE = 5;

    private  static RelationType[] VALUES = new RelationType[6];

    public static final RelationType NONE = new RelationType(0,NONE_CODE,"ERelaNone");

    public static final RelationType BAN = new RelationType(1,BAN_CODE,"ERelaBan");

    public static final RelationType FRIEND = new RelationType(2,FRIEND_CODE,"ERelaFriend");

    public static final RelationType ATTENTION = new RelationType(3,ATTENTION_CODE,"ERelaAttention");

    public static final RelationType FAN = new RelationType(4,FAN_CODE,"ERelaFan");

    public static final RelationType BE_BAN = new RelationType(5,BE_BAN_CODE,"ERelaBeBan");

    /**
     * fromValue(4) returns FAN on the fifth comparison; negative codes and codes above 5 fall
     * through to the null return.
     */
    public static RelationType fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    public static RelationType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    private RelationType(int index,int value, String name)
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
