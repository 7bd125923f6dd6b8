package com.duowan.ark.util;

import android.content.Context;

/**
 * The device identity callers send as their guid. The phone's IMEI needs a permission apps no
 * longer get, so this is {@link DeviceIdHelper}'s id.
 */
public final class BitmapTintUtil {
    private BitmapTintUtil() {
    }

    public static String getImei(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }
}
