/*
 * Stands in for the device-check SDK's VirtualDevice (device checks are not rebuilt here): the
 * device id is the system's ANDROID_ID, or, where there is none, an id made once and kept in the
 * app's preferences.
 */
package com.yy.secure.deviceidentifiertest;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class VirtualDevice {
    public String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("device_stand_in", Context.MODE_PRIVATE);
        id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
