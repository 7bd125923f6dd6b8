/*
 * Turns numeric server return codes into user-facing Chinese messages, with one static switch per
 * feature area and no shared state. The room and connect lookups fall back to the localized
 * network error text with the code appended. The other lookups return an empty string for unknown
 * codes, so callers must treat "" as meaning there is no message. Code 7 means something different
 * in each area, so always use the method that matches the request.
 */
package com.dallevex.keke.session;

import com.duowan.ark.app.BaseApp;

import tv.master.common.R;

/**
 * 各个接口的错误码与错误信息说明
 */
public class ErrorMessages {

    public static final int ROOM_TYPE_ONE = 1;

    public static final int ROOM_TYPE_TWO = 2;

    /**
     * 获取房间信息错误码信息
     */
    public static String getRoomErrorMessage(int retCode) {
        // Every case assigns errMag, so this method never returns the starting empty string.
        String errMag = "";
        switch (retCode) {
            case 111:
                errMag = "房间权限不足";
                break;
            case 112:
                errMag = "房间密码错误";
                break;
            case 113:
                errMag = "房间座位已经关闭";
                break;
            case 114:
                errMag = "房间座位已被占";
                break;
            case 115:
                errMag = "房间请求失败";
                break;
            case 117:
                errMag = "房间不存在";
                break;
            case 119:
                errMag = "座位id不存在";
                break;
            case 120:
                errMag = "目标用户不存在房间里";
                break;
            case 121:
                errMag = "被黑名单";
                break;
            case 122:
                errMag = "T出等待";
                break;
            case 123:
                errMag = "房间封禁中";
                break;
            // Here code 7 shares the sensitive-content message with 124; getConnectErrorMessage
            // gives code 7 another meaning.
            case 7:
            case 124:
                errMag = "房间名包含敏感信息，上传失败，请修改或稍后重试";
                break;
            default:
                // Unknown codes get the localized network error text with the code appended and no
                // separator, so 999 gives that text followed directly by 999.
                errMag = BaseApp.gContext.getString(R.string.comm_net_error) + retCode;
                break;
        }

        return errMag;
    }

    /**
     * The from argument matters only for code 58: 1 picks the nickname length message, 2 picks the
     * signature length message, and any other value returns empty.
     */
    public static String getProfileEditErrorMessage(int retCode, int from) {
        String reason = "";
        switch (retCode) {
            case 58:
                switch (from) {
                    case 1:
                        reason = "昵称需在1~16位之间！";
                        break;
                    case 2:
                        reason = "签名过长，请重新修改";
                        break;
                }
                break;
            case 59:
                // Code 59 returns empty, which callers cannot tell apart from an unknown code.
                reason = "";
                break;
            case 7:
            case 57:
                reason = "包含敏感信息，上传失败，请修改或稍后重试";
                break;
            case 60:
                reason = "没有改变";
                break;
            case 61:
                reason = "审核失败次数太多,不允许修改";
                break;
            default:
                break;
        }
        return reason;
    }

    /**
     * Covers relationship, photo and avatar codes from 201 to 209; 202, 208 and other unknown
     * codes return empty.
     */
    public static String getFriendErrorMessage(int retCode) {
        String reason = "";
        switch (retCode) {
            case 204:
                reason = "已经加了黑名单";
                break;
            case 205:
                reason = "由于对方的隐私设置，您的操作未成功";
                break;
            case 206:
                reason = "不允许编辑的关系";
                break;
            case 203:
                reason = "照片位置错误";
                break;
            case 209:
                reason = "头像审核失败次数太多,不允许修改";
                break;
            case 207:
                reason = "添加照片只允许单张";
                break;
            case 201:
                reason = "不是主人";
                break;
            case 7:
                reason = "用户名包含敏感信息，上传失败，请修改或稍后重试";
                break;
            default:
                break;
        }
        return reason;
    }

    /**
     * Codes 154 and 7 share one message; unknown codes return empty.
     */
    public static String getChatErrorMessage(int retCode) {
        String reason = "";
        switch (retCode) {
            case 151:
                reason = "不在房间内";
                break;
            case 152:
                reason = "包含网址,邮箱";
                break;
            case 153:
                reason = "刷屏";
                break;
            case 155:
                reason = "发言间隔中";
                break;
            case 156:
                reason = "刷屏自动禁言";
                break;
            case 157:
                reason = "消息内容错误";
                break;
            case 154:
            case 7:
                reason = "包含敏感词";
                break;
            default:
                break;
        }
        return reason;
    }

    public static String getGiftErrorMessage(int retCode) {
        String reason = "";
        switch (retCode) {
            // 0xff is 255, and it is the only code with a message here.
            case 0xff:
                reason = "送礼双方不在同一房间";
                break;
            default:
                break;
        }
        return reason;
    }

    /**
     * This lookup has its own code meanings, so 7 here is the kicked-out wait rather than
     * sensitive content; unknown codes fall back the same way as in getRoomErrorMessage.
     */
    public static String getConnectErrorMessage(int retCode) {
        String reason = "";
        switch (retCode) {
            case 7:
                reason = "被踢出房间等待中";
                break;
            case 8:
                reason = "由于对方的隐私设置，您的操作未成功";
                break;
            case 9:
                reason = "房间不存在";
                break;
            case 10:
                reason = "房间封禁中";
                break;
            case 13:
                reason = "连接超时";
                break;
            case 5:
                reason = "密码错误，请重新输入";
                break;
            default:
                reason = BaseApp.gContext.getString(R.string.comm_net_error) + retCode;
                break;
        }
        return reason;
    }
}
