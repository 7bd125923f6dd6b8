/*
 * Maps the ten websocket command codes passed between client and server to shared singleton
 * objects with string labels. Each constructor stores its instance into VALUES, and the two static
 * lookups scan that table.
 */
package com.dallevex.MaiMai;

public final class WsCommand
{
    private String label = new String();
    private int code;

    /**
     * 空命令，无效
     */
    public static final int NULL_CODE = 0;
    /**
     * 注册请求请，OMServer -> Client
     */
    public static final int REGISTER_REQ_CODE = 1;
    /**
     * 注册回应，Client -> OMServer
     */
    public static final int REGISTER_RSP_CODE = 2;
    /**
     * TAF请求，OMServer -> Client
     */
    public static final int WUP_REQ_CODE = 3;
    /**
     * TAF回应，Client -> OMServer
     */
    public static final int WUP_RSP_CODE = 4;
    /**
     * 心跳请求，Client -> OMServer
     */
    public static final int HEARTBEAT_CODE = 5;
    /**
     * 心跳回应，OMServer -> Client
     */
    public static final int HEARTBEAT_ACK_CODE = 6;
    /**
     * 推送请求，OMServer -> Client
     */
    public static final int MSG_PUSH_REQ_CODE = 7;
    /**
     * 反注册请求，Client -> OMServer
     */
    public static final int DEREGISTER_REQ_CODE = 8;
    /**
     * 反注册回应，OMServer -> Client
     */
    public static final int DEREGISTER_RSP_CODE = 9;
    /**
     * Declared before the instances so that it exists when their constructors run; its length of
     * 10 matches the instances indexed 0 to 9.
     */
    private static WsCommand[] VALUES = new WsCommand[10];
    /**
     * 空命令，无效
     */
    public static final WsCommand NULL = new WsCommand(0, 0, "EWSCmd_NULL");
    /**
     * 注册请求请，OMServer -> Client
     */
    public static final WsCommand REGISTER_REQ = new WsCommand(1, 1, "EWSCmd_RegisterReq");
    /**
     * 注册回应，Client -> OMServer
     */
    public static final WsCommand REGISTER_RSP = new WsCommand(2, 2, "EWSCmd_RegisterRsp");
    /**
     * TAF请求，OMServer -> Client
     */
    public static final WsCommand WUP_REQ = new WsCommand(3, 3, "EWSCmd_WupReq");
    /**
     * TAF回应，Client -> OMServer
     */
    public static final WsCommand WUP_RSP = new WsCommand(4, 4, "EWSCmd_WupRsp");
    /**
     * 心跳请求，Client -> OMServer
     */
    public static final WsCommand HEARTBEAT = new WsCommand(5, 5, "EWSCmdC2S_HeartBeat");
    /**
     * 心跳回应，OMServer -> Client
     */
    public static final WsCommand HEARTBEAT_ACK = new WsCommand(6, 6, "EWSCmdS2C_HeartBeatAck");
    /**
     * 推送请求，OMServer -> Client
     */
    public static final WsCommand MSG_PUSH_REQ = new WsCommand(7, 7, "EWSCmdS2C_MsgPushReq");
    /**
     * 反注册请求，Client -> OMServer
     */
    public static final WsCommand DEREGISTER_REQ = new WsCommand(8, 8, "EWSCmdC2S_DeregisterReq");
    /**
     * 反注册回应，OMServer -> Client
     */
    public static final WsCommand DEREGISTER_RSP = new WsCommand(9, 9, "EWSCmdS2C_DeRegisterRsp");

    private WsCommand(int index, int code, String label)
    {
        this.label = label;
        this.code = code;
        VALUES[index] = this;
    }

    /**
     * fromCode(0) returns the NULL instance, which is a real object, whereas a code outside 0 to 9
     * returns null (after an assert failure if assertions are on). Callers must tell these two
     * cases apart.
     */
    public static WsCommand fromCode(int code)
    {
        for(int i = 0; i < VALUES.length; i++)
            if(VALUES[i].getCode() == code)
                return VALUES[i];
        assert false;
        return null;
    }

    /**
     * Labels are matched case-sensitively with String.equals; for example,
     * fromLabel("EWSCmdS2C_HeartBeatAck") returns HEARTBEAT_ACK.
     */
    public static WsCommand fromLabel(String label)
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
     * The label doubles as the lookup key for fromLabel, so changing it changes what fromLabel
     * accepts.
     */
    public String toString()
    {
        return label;
    }
}
