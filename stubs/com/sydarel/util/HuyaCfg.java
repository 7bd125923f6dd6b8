/*
 * Stands in for the sign-in SDK (the sign-in service is not rebuilt here): facts about the device and app that the sign-in link
 * sends: the device id, the app's version code and channel, and where logs go.
 */
package com.sydarel.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.yy.secure.deviceidentifiertest.VirtualDevice;

public class HuyaCfg {
    public static String getImei(Context context) {
        return new VirtualDevice().getDeviceID(context);
    }

    public static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            return null;
        }
    }

    /** The manifest's "channel" meta-data, when there is one. */
    public static String getChannel(Context context) {
        try {
            android.os.Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("channel");
        } catch (Exception e) {
            return null;
        }
    }

    public static String getLogPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/udblog/";
    }
}
