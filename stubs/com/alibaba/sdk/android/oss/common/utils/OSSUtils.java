/*
 * Stands in for the object-store client SDK (not on Maven Central): the request signature, "OSS accessKey:base64(HMAC-SHA1(secretKey, content))".
 */
package com.alibaba.sdk.android.oss.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSUtils {
    public static String sign(String accessKey, String secretKey, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            byte[] key = secretKey.getBytes(StandardCharsets.UTF_8);
            // HMAC pads the key with zeros, so an empty secret signs as a single zero byte.
            mac.init(new SecretKeySpec(key.length == 0 ? new byte[1] : key, "HmacSHA1"));
            byte[] signature = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return "OSS " + accessKey + ":" + Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("cannot sign", e);
        }
    }
}
