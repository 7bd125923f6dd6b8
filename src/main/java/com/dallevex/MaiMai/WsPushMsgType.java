/*
 * Maps the push broadcast-type codes 1 to 8 to singleton objects with labels. Each is registered
 * into VALUES at construction and resolved back from a code or label by scanning that table in
 * index order.
 */
package com.dallevex.MaiMai;

/**
 * 推送消息的广播类型
 */
public final class WsPushMsgType
{
    private String label = new String();
    private int code;

    /**
     * 按广播ID列表广播
     */
    public static final int BC_BY_TID_CODE = 1;
    /**
     * 按广播ID列表广播，并排除掉指定的用户
     */
    public static final int BC_BY_TID_EX_UID_CODE = 2;
    /**
     * 按酒会ID广播
     */
    public static final int BC_BY_SID_CODE = 3;
    /**
     * 按广播ID广播，并排除指定用户
     */
    public static final int BC_BY_SID_EX_UID_CODE = 4;
    /**
     * 按逻辑分组广播
     */
    public static final int BC_BY_GROUP_CODE = 5;
    /**
     * 按广播ID广播，并排除指定用户，针对特殊效果的推送提供的临时接口
     */
    public static final int BC_BY_TMPID_CODE = 6;
    /**
     * 单推，不发送到其他设备
     */
    public static final int UC_BY_UID_CODE = 7;
    /**
     * 多推，不发送到其他设备
     */
    public static final int MC_BY_UIDS_CODE = 8;
    /**
     * Declared ahead of the instances because static fields initialize top to bottom; its length 8
     * equals the instance count.
     */
    private static WsPushMsgType[] VALUES = new WsPushMsgType[8];
    /**
     * 按广播ID列表广播
     */
    public static final WsPushMsgType BC_BY_TID = new WsPushMsgType(0, 1, "EWSPushMsgTypeBcByTid");
    /**
     * 按广播ID列表广播，并排除掉指定的用户
     */
    public static final WsPushMsgType BC_BY_TID_EX_UID = new WsPushMsgType(1, 2, "EWSPushMsgTypeBcByTidExUid");
    /**
     * 按酒会ID广播
     */
    public static final WsPushMsgType BC_BY_SID = new WsPushMsgType(2, 3, "EWSPushMsgTypeBcBySid");
    /**
     * 按广播ID广播，并排除指定用户
     */
    public static final WsPushMsgType BC_BY_SID_EX_UID = new WsPushMsgType(3, 4, "EWSPushMsgTypeBcBySidExUid");
    /**
     * 按逻辑分组广播
     */
    public static final WsPushMsgType BC_BY_GROUP = new WsPushMsgType(4, 5, "EWSPushMsgTypeBcByGroup");
    /**
     * 按广播ID广播，并排除指定用户，针对特殊效果的推送提供的临时接口
     */
    public static final WsPushMsgType BC_BY_TMPID = new WsPushMsgType(5, 6, "EWSPushMsgTypeBcByTmpId");
    /**
     * 单推，不发送到其他设备
     */
    public static final WsPushMsgType UC_BY_UID = new WsPushMsgType(6, 7, "EWSPushMsgTypeUcByUid");
    /**
     * 多推，不发送到其他设备
     */
    public static final WsPushMsgType MC_BY_UIDS = new WsPushMsgType(7, 8, "EWSPushMsgTypeMcByUids");

    /**
     * Each instance is stored at index code minus 1; for example, BC_BY_SID with code 3 lands in
     * slot 2.
     */
    private WsPushMsgType(int index, int code, String label)
    {
        this.label = label;
        this.code = code;
        VALUES[index] = this;
    }

    /**
     * fromCode(3) walks slots 0 to 2 and returns BC_BY_SID. A code of 0 or any value above 8
     * matches nothing and returns null, failing the assert first when assertions are on.
     */
    public static WsPushMsgType fromCode(int code)
    {
        for(int i = 0; i < VALUES.length; i++)
            if(VALUES[i].getCode() == code)
                return VALUES[i];
        assert false;
        return null;
    }

    /**
     * Expects the exact label, such as "EWSPushMsgTypeUcByUid", not the field name UC_BY_UID.
     */
    public static WsPushMsgType fromLabel(String label)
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

    /**
     * Returns the protocol label rather than the field name, and that label is what fromLabel
     * matches against.
     */
    public String toString()
    {
        return label;
    }
}
