package com.dallevex.keke.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device facts sent with the client report. Brand, model and maker are {@link DeviceInfo}'s.
 */
public class DeviceUtils {

    public static String getBrand() {
        return DeviceInfo.getBrand();
    }

    public static String getModel() {
        return DeviceInfo.getModel();
    }

    public static String getManufacturer() {
        return DeviceInfo.getManufacturer();
    }

    /**
     * The advertising-style id of this device: Android's per-device id, "" when it can't be read.
     */
    public static String getIdfa(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
