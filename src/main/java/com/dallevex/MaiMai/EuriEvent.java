/*
 * Defines a fixed set of event kinds as singleton objects, each pairing a numeric code with a
 * string label, in the style of a hand-written enum. The public int constants carry the same
 * numbers as the matching instances, so ROOM_INFO_CODE and ROOM_INFO.getCode() are both 1105. Each
 * private constructor call registers its instance in the static VALUES table, and fromCode and
 * fromLabel scan that table to map a code or label back to the shared instance.
 */
package com.dallevex.MaiMai;

/**
 * 事件id
 */
public final class EuriEvent
{
    private String label = new String();
    private int code;

    /**
     * 房间 麦序 改变
     */
    public static final int ROOM_PMSN_CODE = 1100;
    /**
     * 房间 麦状态 改变
     */
    public static final int ROOM_MIC_CODE = 1101;
    /**
     * 房间 聊天设置 改变
     */
    public static final int ROOM_SAET_CODE = 1102;
    /**
     * 房间 个人聊天设置 改变
     */
    public static final int ROOM_SAETUSER_CODE = 1103;
    /**
     * 房间 基本用户信息 改变
     */
    public static final int ROOM_USERINFO_CODE = 1104;
    /**
     * 房间 房间基本信息变更
     */
    public static final int ROOM_INFO_CODE = 1105;
    /**
     * 房间 有用户进入房间
     */
    public static final int ROOM_USR_ENTER_CODE = 1106;
    /**
     * 房间 有用户退出房间
     */
    public static final int ROOM_USR_EXIT_CODE = 1107;
    /**
     * 房间 被踢出房间
     */
    public static final int ROOM_USR_KICK_CODE = 1108;
    /**
     * 房间 房间锁定/被解锁
     */
    public static final int ROOM_LOCK_CODE = 1109;
    /**
     * 房间 房间类型变更
     */
    public static final int ROOM_TYPE_CODE = 1110;
    /**
     * 游戏 红包生结束
     */
    public static final int GAME_RANDONE_CODE = 1200;
    /**
     * 信息 用户消息
     */
    public static final int MSG_USR_CODE = 2000;
    /**
     * 执法 封禁/解禁
     */
    public static final int LAW_BAN_CODE = 3000;
    /**
     * 礼物 赠送礼物
     */
    public static final int GIFT_SEND_CODE = 5000;
    /**
     * 其它 其它设备登录
     */
    public static final int OTHER_LOGIN_CODE = 6000;
    public static final int GET_REPORT_CODE = 6001;
    /**
     * This must stay declared above the instances. Static fields initialize in text order, so if
     * it were moved below them it would still be null when the constructors store into it. Its
     * length 17 has to equal the number of instances, indices 0 to 16, because the lookup loops
     * call a method on every slot.
     */
    private static EuriEvent[] VALUES = new EuriEvent[17];
    /**
     * 房间 麦序 改变
     */
    public static final EuriEvent ROOM_PMSN = new EuriEvent(0, 1100, "EURI_ROOM_PMSN");
    /**
     * 房间 麦状态 改变
     */
    public static final EuriEvent ROOM_MIC = new EuriEvent(1, 1101, "EURI_ROOM_MIC");
    /**
     * 房间 聊天设置 改变
     */
    public static final EuriEvent ROOM_SAET = new EuriEvent(2, 1102, "EURI_ROOM_SAET");
    /**
     * 房间 个人聊天设置 改变
     */
    public static final EuriEvent ROOM_SAETUSER = new EuriEvent(3, 1103, "EURI_ROOM_SAETUSER");
    /**
     * 房间 基本用户信息 改变
     */
    public static final EuriEvent ROOM_USERINFO = new EuriEvent(4, 1104, "EURI_ROOM_USERINFO");
    /**
     * 房间 房间基本信息变更
     */
    public static final EuriEvent ROOM_INFO = new EuriEvent(5, 1105, "EURI_ROOM_INFO");
    /**
     * 房间 有用户进入房间
     */
    public static final EuriEvent ROOM_USR_ENTER = new EuriEvent(6, 1106, "EURI_ROOM_USR_ENTER");
    /**
     * 房间 有用户退出房间
     */
    public static final EuriEvent ROOM_USR_EXIT = new EuriEvent(7, 1107, "EURI_ROOM_USR_EXIT");
    /**
     * 房间 被踢出房间
     */
    public static final EuriEvent ROOM_USR_KICK = new EuriEvent(8, 1108, "EURI_ROOM_USR_KICK");
    /**
     * 房间 房间锁定/被解锁
     */
    public static final EuriEvent ROOM_LOCK = new EuriEvent(9, 1109, "EURI_ROOM_LOCK");
    /**
     * 房间 房间类型变更
     */
    public static final EuriEvent ROOM_TYPE = new EuriEvent(10, 1110, "EURI_ROOM_TYPE");
    /**
     * 游戏 红包生结束
     */
    public static final EuriEvent GAME_RANDONE = new EuriEvent(11, 1200, "EURI_GAME_RANDONE");
    /**
     * 信息 用户消息
     */
    public static final EuriEvent MSG_USR = new EuriEvent(12, 2000, "EURI_MSG_USR");
    /**
     * 执法 封禁/解禁
     */
    public static final EuriEvent LAW_BAN = new EuriEvent(13, 3000, "EURI_LAW_BAN");
    /**
     * 礼物 赠送礼物
     */
    public static final EuriEvent GIFT_SEND = new EuriEvent(14, 5000, "EURI_GIFT_SEND");
    /**
     * 其它 其它设备登录
     */
    public static final EuriEvent OTHER_LOGIN = new EuriEvent(15, 6000, "EURI_OTHER_LOGIN");
    public static final EuriEvent GET_REPORT = new EuriEvent(16, 6001, "EURI_GET_REPORT");

    /**
     * The index picks the slot in VALUES and is separate from the code. It must be unique, or a
     * later instance overwrites an earlier one's slot and drops it from the lookups.
     */
    private EuriEvent(int index, int code, String label)
    {
        this.label = label;
        this.code = code;
        VALUES[index] = this;
    }

    /**
     * This is a linear scan in index order; for example, fromCode(1105) stops at slot 5 and
     * returns ROOM_INFO.
     */
    public static EuriEvent fromCode(int code)
    {
        for(int i = 0; i < VALUES.length; i++)
            if(VALUES[i].getCode() == code)
                return VALUES[i];
        // An unknown code fails the assert only when assertions are enabled; otherwise the caller
        // gets null and must check for it.
        assert false;
        return null;
    }

    /**
     * Compares against the full label string, e.g. "EURI_MSG_USR", not the constant name; a null
     * label matches nothing.
     */
    public static EuriEvent fromLabel(String label)
    {
        for(int i = 0; i < VALUES.length; i++)
            if(VALUES[i].toString().equals(label))
                return VALUES[i];
        assert false;
        return null;
    }

    public int getCode()
    {
        return code;
    }

    public String toString()
    {
        return label;
    }
}
