/*
 * Answers yes/no questions about the device vendor from Build fields and, for MIUI, a system
 * property read by reflection; the checks share no state, so they can be called in any order.
 */
package tv.master.common.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Detects the vendor systems that keep their own permission screens.
 */
public class RomUtils {

    public static boolean hasMiuiVersionName() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean hasFlymeDisplayId() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.US).contains("flyme");
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isQikuOr360() {
        // A null manufacturer becomes empty so the checks below return false instead of throwing;
        // matching is by substring, so any name containing "360" counts.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        return manufacturer.contains("qiku") || manufacturer.contains("360");
    }

    /**
     * Reads android.os.SystemProperties by reflection; empty when it is missing or unreadable.
     */
    static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            // get is a static method, so invoke is given a null receiver.
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
