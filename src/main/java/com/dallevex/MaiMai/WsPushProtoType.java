/*
 * Maps the push protocol codes 0 to 3 to singleton objects with labels, using a VALUES table that
 * the constructor fills and that fromCode and fromLabel search.
 */
package com.dallevex.MaiMai;

public final class WsPushProtoType
{
    private String label = new String();
    private int code;

    /**
     * 低优先级推送，客户端编码人员忽略此机制，只处理YY和TAF方式
     */
    public static final int PROTO_LOW_CODE = 0;
    /**
     * 使用YY的协议，为了兼容老版本
     */
    public static final int PROTO_YY_CODE = 1;
    /**
     * 使用TAF协议
     */
    public static final int PROTO_TAF_CODE = 2;
    /**
     * 最大推送类型
     */
    public static final int PROTO_MAX_CODE = 3;
    /**
     * Must precede the instances so that it is non-null when their constructors store into it;
     * length 4 covers indices 0 to 3.
     */
    private static WsPushProtoType[] VALUES = new WsPushProtoType[4];
    /**
     * 低优先级推送，客户端编码人员忽略此机制，只处理YY和TAF方式
     */
    public static final WsPushProtoType LOW = new WsPushProtoType(0, 0, "EWSPushProtoTypeLow");
    /**
     * 使用YY的协议，为了兼容老版本
     */
    public static final WsPushProtoType YY = new WsPushProtoType(1, 1, "EWSPushProtoTypeYY");
    /**
     * 使用TAF协议
     */
    public static final WsPushProtoType TAF = new WsPushProtoType(2, 2, "EWSPushProtoTypeTaf");
    /**
     * 最大推送类型
     */
    public static final WsPushProtoType MAX = new WsPushProtoType(3, 3, "EWSPushProtoTypeMax");

    /**
     * Index equals code for every instance here, so slot 2 holds TAF with code 2.
     */
    private WsPushProtoType(int index, int code, String label)
    {
        this.label = label;
        this.code = code;
        VALUES[index] = this;
    }

    /**
     * fromCode(3) returns MAX, a registered instance like the others; a code of 4 or a negative
     * code returns null.
     */
    public static WsPushProtoType fromCode(int code)
    {
        for(int i = 0; i < VALUES.length; i++)
            if(VALUES[i].getCode() == code)
                return VALUES[i];
        assert false;
        return null;
    }

    public static WsPushProtoType fromLabel(String label)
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
