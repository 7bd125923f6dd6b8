/*
 * Builds the JSON body of a feedback report. FeedbackBuilder collects device, app and user fields
 * through chained setters, and build() puts appId and sign at the top level with everything else
 * under "data". The Context constructor also fills the device id and network label; the appId-only
 * constructor fills only brand, model and OS version. FeedbackPayload just wraps the finished
 * JSONObject, and its toString text is what the submit runnables send.
 */
package com.dallevex.keke.feedback;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPayload {
    private JSONObject json = null;

    private FeedbackPayload(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        // Gives an empty string when no JSON is held, otherwise the compact JSON text.
        return (json == null) ? "" : json.toString();
    }

    public static class FeedbackBuilder {
        private String appId;
        private String sign = "";

        private String reportType = "UFB"; // 上报类型：默认为“UFB”用户反馈；

        private String productVer = ""; // 产品版本号
        private String uid = ""; // 当前登录用户uid
        private String phoneType = ""; // 手机型号
        private String osVersion = ""; // 操作系统版本，包含系统的主次版本号
        private String guid = ""; // 手机标识码

        private String networkState = ""; // 当前终端所处网络
        private String marketChannel = ""; // 所在渠道
        private String serviceProvider = ""; // 运营商
        private String feedback = ""; // 用户反馈
        /**
         * Contact details the user entered, sent under data as contactInfo.
         */
        private String contactInfo = "";

        public String getContactInfo() {
            return contactInfo;
        }

        /**
         * Every setter returns this so calls can be chained, and none of them checks its argument.
         */
        public FeedbackBuilder setContactInfo(String contactInfo) {
            this.contactInfo = contactInfo;
            return this;
        }

        /**
         * productVer starts as Build.BRAND, and both submit runnables replace it through
         * setProductVer. osVersion is empty for SDK levels missing from the DeviceInfo table.
         */
        public FeedbackBuilder(String appId) {
            this.appId = appId;
            this.productVer = Build.BRAND;
            this.phoneType = Build.MODEL;
            this.osVersion = DeviceInfo.getAndroidVersionName(Build.VERSION.SDK_INT);
        }

        /**
         * A null context skips the device id and network lookups, leaving guid and networkState as
         * empty strings.
         */
        public FeedbackBuilder(Context context, String appId) {
            this(appId);
            if (context != null) {
                this.guid = DeviceInfo.getDeviceId(context);
                this.networkState = DeviceInfo.getNetworkType(context);
            }
        }

        public String getAppId() {
            return appId;
        }

        public FeedbackBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public String getSign() {
            return sign;
        }

        public FeedbackBuilder setReportType(String reportType) {
            this.reportType = reportType;
            return this;
        }

        public String getReportType() {
            return reportType;
        }

        public FeedbackBuilder setProductVer(String productVer) {
            this.productVer = productVer;
            return this;
        }

        public String getProductVer() {
            return productVer;
        }

        public FeedbackBuilder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public String getUid() {
            return uid;
        }

        public FeedbackBuilder setPhoneType(String phoneType) {
            this.phoneType = phoneType;
            return this;
        }

        public String getPhoneType() {
            return phoneType;
        }

        public FeedbackBuilder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public FeedbackBuilder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public String getGuid() {
            return guid;
        }

        public FeedbackBuilder setNetworkState(String networkState) {
            this.networkState = networkState;
            return this;
        }

        public String getNetworkState() {
            return networkState;
        }

        public FeedbackBuilder setMarketChannel(String marketChannel) {
            this.marketChannel = marketChannel;
            return this;
        }

        public String getMarketChannel() {
            return marketChannel;
        }

        public FeedbackBuilder setServiceProvider(String serviceProvider) {
            this.serviceProvider = serviceProvider;
            return this;
        }

        public String getServiceProvider() {
            return serviceProvider;
        }

        public FeedbackBuilder setFeedback(String feedback) {
            this.feedback = feedback;
            return this;
        }

        public String getFeedback() {
            return feedback;
        }

        /**
         * Output shape: {appId, sign, data:{reportType, productVer, uid, phoneType, osVer, guid,
         * networkState, marketChannel, serviceProvider, feedback, contactInfo, vendor}}. A field
         * set to null is left out, because JSONObject.put with a null value removes the key.
         */
        public FeedbackPayload build() throws JSONException {
            JSONObject reportJson = new JSONObject();
            reportJson.put("appId", this.appId);
            reportJson.put("sign", this.sign);

            JSONObject dataJson = new JSONObject();
            dataJson.put("reportType", this.reportType);
            dataJson.put("productVer", this.productVer);
            dataJson.put("uid", this.uid);
            dataJson.put("phoneType", this.phoneType);
            // The JSON key is osVer, not the field name osVersion.
            dataJson.put("osVer", this.osVersion);
            dataJson.put("guid", this.guid);
            dataJson.put("networkState", this.networkState);


            dataJson.put("marketChannel", this.marketChannel);
            dataJson.put("serviceProvider", this.serviceProvider);
            dataJson.put("feedback", this.feedback);
            dataJson.put("contactInfo", this.contactInfo);

            // vendor is read from Build when build() runs and has no setter.
            dataJson.put("vendor", Build.MANUFACTURER);

            reportJson.put("data", dataJson);

            return new FeedbackPayload(reportJson);
        }
    }
}
