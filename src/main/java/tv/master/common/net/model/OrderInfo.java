/*
 * Carries the result of creating a payment order: identifiers from the app and from the payment
 * channel, the status code and its message, the pay URL and the method and channel codes. Every
 * value is held as a String, including the numeric status and method codes, so callers must
 * compare text such as "1" rather than numbers. The class only stores and returns values and does
 * no checking or conversion.
 */
package tv.master.common.net.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private String  appId;//是	String(32)	来自平台注册申请!
    /**
     * Kept as text, so a check for success compares against "1" with equals, not ==.
     */
    private String  statusCode;//是	int	0：支付失败 1：支付成功 -1:支付结果不明确
    private String  statusMsg;//是	String    对应的错误码信息
    private String  appOrderId;//是	String	同步通知接口中回传该信息
    /**
     * To get a date, parse the 14 characters with the pattern yyyyMMddHHmmss in a GMT+8 time zone.
     */
    private String  appOrderTime;//是	String(14)	YYYYMMDDHHMMSS(北京时间[GMT+8])-同步通知接口中回传该信息
    private String  payUrl;//是	String(256)    二维码URL或支付宝PC或WAP跳转地址，R（二维码支付/支付宝/微信支付/APP支付）.
    /**
     * Not always returned, so this and chAccountId may be null and need a check before use.
     */
    private String  chOrderId;//否	String	第三方渠道的订单号（如返回则必填，不能保证100%都返回该值）
    private String  chAccountId;//否	String	第三方渠道的支付账号，如支付宝用户ID，（如返回则必填，不能保证100%都返回该值）
    private String  payMethod;//是	String      1:PC 或 WAP网页版支付返回
    //2:小游戏，APP 或 公众号支付返回
    private String  realPayMethod;//是	short	真实的支付方式
    //511:支付宝静态二维码 512:支付宝PC扫码
    //521:支付宝WAP网页 522:支付宝APP支付
    //531: 微信扫码支付   532：微信公众号支付  533: 微信小程序支付  534: 微信APP 支付
    private String  realChId;//是	short	第三方业务渠道代号
    private String  prodId;//否	String	当被扫回调时必填此参数
    /**
     * Separate from realChId, with its own getter and setter.
     */
    private String  chId;

    /**
     * The accessors below return and store the raw fields with no validation, defaults or null
     * handling.
     */
    public String getAppOrderTime() {
        return appOrderTime;
    }

    public void setAppOrderTime(String appOrderTime) {
        this.appOrderTime = appOrderTime;
    }

    public String getAppOrderId() {
        return appOrderId;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getRealChId() {
        return realChId;
    }

    public void setRealChId(String realChId) {
        this.realChId = realChId;
    }

    public String getChId() {
        return chId;
    }

    public void setChId(String chId) {
        this.chId = chId;
    }

    public String getRealPayMethod() {
        return realPayMethod;
    }

    public void setRealPayMethod(String realPayMethod) {
        this.realPayMethod = realPayMethod;
    }

    public String getChAccountId() {
        return chAccountId;
    }

    public void setChAccountId(String chAccountId) {
        this.chAccountId = chAccountId;
    }

    public String getChOrderId() {
        return chOrderId;
    }

    public void setChOrderId(String chOrderId) {
        this.chOrderId = chOrderId;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
