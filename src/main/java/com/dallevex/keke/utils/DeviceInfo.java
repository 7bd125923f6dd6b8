/*
 * Static readers of the default locale, Build fields and TelephonyManager that give the language,
 * OS release, model, manufacturer, brand, device id and a carrier name taken from the SIM
 * subscriber ID. The telephony methods need a Context to reach the telephony service, and they
 * return what that service reports.
 */
package com.dallevex.keke.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo
{
    public static String getLanguage() {
        // Gives only the language code of the default locale, e.g. "en", not a full tag such as
        // "en_US".
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 获取device 手机品牌
     *
     * @return 手机品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取device id
     *
     * @return 手机ID
     */
    public static String getDeviceId(Context cxt) {
        // 获取设备号
        TelephonyManager tm = (TelephonyManager) cxt
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the id is null, so callers must handle null.
        if (tm != null) {
            return tm.getDeviceId();
        }

        return null;
    }

    /**
     * 运营商名称
     *
     * @return 运营商名称
     */
    public static String getOperatorName(Context cxt) {
        TelephonyManager telephonyManager = (TelephonyManager) cxt
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telephonyManager.getSubscriberId();
        System.out.println(imsi);
        String name = "";
        // A null or empty subscriber ID returns the initial name at once.
        if (TextUtils.isEmpty(imsi)) {
            return name;
        }
        // The prefixes are tested in order against the subscriber ID, and an ID that matches none
        // of them keeps the initial name.
        if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith
                ("46007")) {
            // 中国移动
            name = "";
        } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
            // 中国联通
            name = "";
        } else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
            // 中国电信
            name = "";
        }
        return name;
    }

}
