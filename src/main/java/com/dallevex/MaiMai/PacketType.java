/*
 * Enumerates packet types as shared instances pairing a numeric code with a name, with int
 * constants for the raw codes. Each request code is followed by its response code one higher, as
 * with 100 and 101, while the message pair uses 300 and 301. Each constructor stores its instance
 * in VALUES at a dense index, so lookups by code must search the table rather than index into it.
 */
package com.dallevex.MaiMai;

public final class PacketType {
    public static final int LOGIN_REQ_CODE = 100;

    public static final int LOGIN_RSP_CODE = 101;

    public static final int LOGOUT_REQ_CODE = 102;

    public static final int LOGOUT_RSP_CODE = 103;

    public static final int SUB_REQ_CODE = 104;

    public static final int SUB_RSP_CODE = 105;

    public static final int UNSUB_REQ_CODE = 106;

    public static final int UNSUB_RSP_CODE = 107;

    public static final int HEART_BEAT_REQ_CODE = 108;

    public static final int HEART_BEAT_RSP_CODE = 109;

    /**
     * The codes jump from 109 to 201 while the indexes stay consecutive, 9 then 10.
     */
    public static final int UNBIND_GUID_REQ_CODE = 201;

    public static final int UNBIND_GUID_RSP_CODE = 202;

    public static final int UP_MSG_CODE = 300;

    public static final int DOWN_MSG_CODE = 301;

    /**
     * The length must equal the number of instances below, fourteen. A new type needs a larger
     * array and the next index, 14.
     */
    private  static PacketType[] VALUES = new PacketType[14];

    public static final PacketType LOGIN_REQ = new PacketType(0,LOGIN_REQ_CODE,"kTLoginReq");

    public static final PacketType LOGIN_RSP = new PacketType(1,LOGIN_RSP_CODE,"kTLoginRsp");

    public static final PacketType LOGOUT_REQ = new PacketType(2,LOGOUT_REQ_CODE,"kTLogoutReq");

    public static final PacketType LOGOUT_RSP = new PacketType(3,LOGOUT_RSP_CODE,"kTLogoutRsp");

    public static final PacketType SUB_REQ = new PacketType(4,SUB_REQ_CODE,"kTSubReq");

    public static final PacketType SUB_RSP = new PacketType(5,SUB_RSP_CODE,"kTSubRsp");

    public static final PacketType UNSUB_REQ = new PacketType(6,UNSUB_REQ_CODE,"kTUnsubReq");

    public static final PacketType UNSUB_RSP = new PacketType(7,UNSUB_RSP_CODE,"kTUnsubRsp");

    public static final PacketType HEART_BEAT_REQ = new PacketType(8,HEART_BEAT_REQ_CODE,"kTHeartBeatReq");

    public static final PacketType HEART_BEAT_RSP = new PacketType(9,HEART_BEAT_RSP_CODE,"kTHeartBeatRsp");

    public static final PacketType UNBIND_GUID_REQ = new PacketType(10,UNBIND_GUID_REQ_CODE,"kTUnbindGuidReq");

    public static final PacketType UNBIND_GUID_RSP = new PacketType(11,UNBIND_GUID_RSP_CODE,"kTUnbindGuidRsp");

    public static final PacketType UP_MSG = new PacketType(12,UP_MSG_CODE,"kTUpMsg");

    public static final PacketType DOWN_MSG = new PacketType(13,DOWN_MSG_CODE,"kTDownMsg");

    /**
     * Scans in index order, so fromValue(301) compares all fourteen entries before returning
     * DOWN_MSG. An unlisted code such as 110 returns null, or throws AssertionError when
     * assertions are enabled.
     */
    public static PacketType fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].getValue() == value) return VALUES[i];
        }
        assert(false);
        return null;
    }

    public static PacketType fromName(String name)
    {
        for (int i = 0; i < VALUES.length; ++i)
        {
            if (VALUES[i].toString().equals(name)) return VALUES[i];
        }
        assert(false);
        return null;
    }

    /**
     * The index argument only positions the instance in VALUES; the code passed as value is what
     * getValue returns.
     */
    private PacketType(int index,int value, String name)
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
