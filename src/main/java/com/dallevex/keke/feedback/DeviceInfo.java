/*
 * Static helpers that describe the device for feedback reports. They hold build properties taken
 * once when the class loads, a lookup from SDK level to a readable Android version name, the
 * current connection type as a text label, and the telephony device id. Both maps are filled in
 * the static initializer, and this class never changes them afterwards.
 */
package com.dallevex.keke.feedback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {
    /**
     * Snapshot of Build fields, keyed by field name and taken once when the class loads.
     */
    static Map<String, String> DEVICE_INFO = new HashMap<String, String>();
    /**
     * Keyed by Build.VERSION.SDK_INT values and read only through getAndroidVersionName.
     */
    static Map<Integer, String> VERSION_NAMES = new HashMap<Integer, String>();

    static {
        DEVICE_INFO.put("MODEL", Build.MODEL);
        DEVICE_INFO.put("BRAND", Build.BRAND);
        DEVICE_INFO.put("MANUFACTURER", Build.MANUFACTURER);
        DEVICE_INFO.put("RELEASE", Build.VERSION.RELEASE);
        DEVICE_INFO.put("DEVICE", Build.DEVICE);
        DEVICE_INFO.put("SERIAL", Build.SERIAL);
        DEVICE_INFO.put("FINGERPRINT", Build.FINGERPRINT);
        DEVICE_INFO.put("PRODUCT", Build.PRODUCT);
        DEVICE_INFO.put("SDK_INT", String.valueOf(Build.VERSION.SDK_INT));

        VERSION_NAMES.put(16, "Android 4.1");
        VERSION_NAMES.put(8, "Android 2.2");
        VERSION_NAMES.put(9, "Android 3.0");
        VERSION_NAMES.put(11, "Android 3.0");
        VERSION_NAMES.put(14, "Android 4.0.");
        VERSION_NAMES.put(15, "Android 4.0.3.");
        VERSION_NAMES.put(17, "Android 4.2");
        VERSION_NAMES.put(18, "Android 4.3");
        VERSION_NAMES.put(19, "Android 4.4");
        VERSION_NAMES.put(20, "Android 4.4W");
        VERSION_NAMES.put(21, "Android 5.0");
        VERSION_NAMES.put(22, "Android 5.1");
        VERSION_NAMES.put(23, "Android 6.0");
        VERSION_NAMES.put(24, "Android 7");
        VERSION_NAMES.put(25, "Android 7.1");
        VERSION_NAMES.put(26, "Android 8.0");
    }

    /**
     * FeedbackBuilder calls this with the running SDK level to fill osVersion.
     */
    public static String getAndroidVersionName(int sdk) {
        // SDK levels not in the table give "". For example, 10 yields "".
        return VERSION_NAMES.containsKey(sdk) ? VERSION_NAMES.get(sdk) : "";
    }

    /**
     * Type 0 (TYPE_MOBILE) gives the mobile-data label, 1 (TYPE_WIFI) gives "wifi", and any other
     * connected type gives the "other" label. A missing or disconnected active network gives the
     * no-network label.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        String state;
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == 0) {
                state = "移动流量";
            } else {
                state = 1 == networkInfo.getType() ? "wifi" : "其他";
            }
        } else {
            state = "没有连接网络";
        }
        return state;
    }

    /**
     * The telephony service needs the phone-state permission for this call. The result becomes the
     * guid field in feedback.
     */
    public static String getDeviceId(final Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return tm.getDeviceId();
    }
}
