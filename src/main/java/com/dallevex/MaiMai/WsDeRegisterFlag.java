/*
 * Maps deregistration mode codes to singleton flag objects with labels. The constructor registers
 * each one into VALUES, and a linear lookup finds it again.
 */
package com.dallevex.MaiMai;

/**
 * 反注册模式
 */
public final class WsDeRegisterFlag
{
    private String label = new String();
    private int code;

    /**
     * 删除所有注册信息
     */
    public static final int FLAG_ALL_VALUE = 7;
    /**
     * 删除指定的用户注册信息指定的用户注册信息，
     */
    public static final int FLAG_UID_VALUE = 1;
    /**
     * 删除推送拉流广播绑定到的Sid信息
     */
    public static final int FLAG_CHANNEL_VALUE = 2;
    /**
     * 删除推送拉流分组信息的Sid信息
     */
    public static final int FLAG_GROUP_VALUE = 4;
    /**
     * Length 4 matches the four instances at indices 0 to 3.
     */
    private static WsDeRegisterFlag[] VALUES = new WsDeRegisterFlag[4];
    /**
     * 删除所有注册信息
     */
    public static final WsDeRegisterFlag ALL = new WsDeRegisterFlag(0, 7, "EWSDeRegisterFlag_ALL");
    /**
     * 删除指定的用户注册信息指定的用户注册信息，
     */
    public static final WsDeRegisterFlag UID = new WsDeRegisterFlag(1, 1, "EWSDeRegisterFlag_UID");
    /**
     * 删除推送拉流广播绑定到的Sid信息
     */
    public static final WsDeRegisterFlag CHANNEL = new WsDeRegisterFlag(2, 2, "EWSDeRegisterFlag_CHANNEL");
    /**
     * 删除推送拉流分组信息的Sid信息
     */
    public static final WsDeRegisterFlag GROUP = new WsDeRegisterFlag(3, 4, "EWSDeRegisterFlag_GROUP");

    /**
     * Index and code differ here: GROUP sits at index 3 but carries code 4.
     */
    private WsDeRegisterFlag(int index, int code, String label)
    {
        this.label = label;
        this.code = code;
        VALUES[index] = this;
    }

    /**
     * Matches whole codes only. A combined value such as 3 (UID | CHANNEL) finds no instance and
     * yields null, while 7 returns ALL.
     */
    public static WsDeRegisterFlag fromCode(int code)
    {
        for(int i = 0; i < VALUES.length; i++)
            if(VALUES[i].getCode() == code)
                return VALUES[i];
        assert false;
        return null;
    }

    public static WsDeRegisterFlag fromLabel(String label)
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
