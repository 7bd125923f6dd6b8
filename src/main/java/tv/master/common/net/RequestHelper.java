/*
 * Builds the request envelopes and the signature used by the network layer. buildRequest wraps a
 * map with an empty sign, and buildSignedRequest also attaches a Pub of device and login fields.
 * buildSignature encodes that Pub as Base64 JSON for the maimaiSign header.
 */
package tv.master.common.net;

import android.util.Base64;

import com.dallevex.keke.LoginHelper;

import java.util.Map;

import tv.master.common.net.model.HttpRequest;
import tv.master.common.net.model.Pub;
import tv.master.common.utils.DeviceInfo;
import tv.master.common.utils.JsonUtil;

public class RequestHelper
{
    public static HttpRequest<Map<String, Object>> buildRequest(Map<String, Object> params)
    {
        HttpRequest<Map<String, Object>> request = new HttpRequest<>();
        request.setSign("");
        // With null params setData is not called, so data keeps whatever default HttpRequest has.
        if (params != null)
        {
            request.setData(params);
        }
        return request;
    }

    public static String buildSignature()
    {
        // NO_WRAP keeps the encoded text on one line, as a header value requires.
        return Base64.encodeToString(JsonUtil.toJson(buildPub()).getBytes(), Base64.NO_WRAP);
    }

    private static Pub buildPub()
    {
        // Runs before the DeviceInfo static fields below are read.
        DeviceInfo.init();
        Pub pub = new Pub();
        pub.setApp("android");
        pub.setDeviceId(DeviceInfo.deviceId);
        pub.setIp(DeviceInfo.localIp);
        pub.setlUid(LoginHelper.getLoginUid());
        pub.setTicket(LoginHelper.getToken());
        pub.setTicket_type(LoginHelper.getTokenType() + "");
        pub.setVersion(DeviceInfo.localName);
        return pub;
    }

    public static HttpRequest<Map<String, Object>> buildSignedRequest(Map<String, Object> params)
    {
        HttpRequest<Map<String, Object>> request = new HttpRequest<>();
        request.setSign("");
        request.setPub(buildPub());
        if (params != null)
        {
            request.setData(params);
        }
        return request;
    }

}
