/*
 * Stands in for the sign-in SDK's AUtils (the SDK is not on Maven Central): the device and account
 * facts its log records carry.
 */
package com.yy.udbauth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.yy.secure.deviceidentifiertest.VirtualDevice;

public class AUtils {
    public static String getDeviceId(Context context) {
        return new VirtualDevice().getDeviceID(context);
    }

    /** What kind of account name this is: 1 a phone number, 2 an e-mail address, 3 a uid, 0 other. */
    public static int getType(String user) {
        if (user == null || user.isEmpty()) {
            return 0;
        }
        if (user.contains("@")) {
            return 2;
        }
        if (user.matches("\\+?1\\d{10}|\\+\\d{7,15}")) {
            return 1;
        }
        return user.matches("\\d+") ? 3 : 0;
    }

    public static String getPackageAndVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return context.getPackageName() + "_" + info.versionName;
        } catch (Exception e) {
            return context.getPackageName();
        }
    }

    /** The mobile network's operator code, "" when there is none. */
    public static String getCarrierType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
