/*
 * Shared string constants for payment: two channel names, status codes, and three numeric result
 * strings.
 */
package com.dallevex.keke.pay;

import tv.master.umeng.UmengConfig;

public class PayConstants {
    public static final String WECHAT = "Weixin";
    public static final String ALIPAY = "Zfb";
    public static final String SUCCESS = "CODE_SUCCESS";
    public static final String PENDING = "CODE_PENDING";
    public static final String FAIL = "CODE_FAIL";
    public static final String DATA_ERROR = "CODE_DATA_ERROR";
    public static final String UNKNOWN = "CODE_UNKNOWN";
    public static final String REFUND_SUCCESS = "CODE_REFUND_SUCCESS";
    public static final String REFUND_PENDING = "CODE_REFUND_PENDING";

    public static final String RESULT_SUCCESS = "9000";
    public static final String RESULT_NETWORK_ERROR = "8000";
    public static final String RESULT_CANCEL = "6001";

    /**
     * Mutable and static. It starts as the Weixin app id from the Umeng config, read once when
     * this class is initialized, so later reassignments of that config field do not reach it.
     */
    public static String channel = UmengConfig.weixinAppId;
}
