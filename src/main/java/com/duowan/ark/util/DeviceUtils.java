package com.duowan.ark.util;

import android.content.Context;

/** Device facts; the id is {@link DeviceIdHelper}'s. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }
}
