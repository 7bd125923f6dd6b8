package com.duowan.ark.util;

import android.content.Context;
import android.provider.Settings;

import com.duowan.ark.app.ArkEnv;

import java.util.UUID;

/**
 * A stable id for this device: the system's Android id, or, where there is none, a random UUID
 * made once and kept in the settings under {@link ArkEnv#RANDOM_UUID}.
 */
public final class DeviceIdHelper {
    private static String sDeviceId;

    private DeviceIdHelper() {
    }

    public static synchronized String getDeviceId(Context context) {
        if (sDeviceId != null) {
            return sDeviceId;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty() || "9774d56d682e549c".equals(id)) {
            ConfigStore store = ConfigStore.getInstance(context);
            id = store.getString(ArkEnv.RANDOM_UUID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                store.setString(ArkEnv.RANDOM_UUID, id);
            }
        }
        sDeviceId = id;
        return id;
    }
}
