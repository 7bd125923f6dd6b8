/*
 * Stands in for the Huawei push SDK's PushManager (push is not rebuilt here). requestToken makes
 * this device's token (kept in the app's preferences until deregistered) and reports it to the
 * app's PushEventReceiver, as the push service would.
 */
package com.huawei.android.pushagent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    private static final String PREFS = "hwpush_stand_in";

    public static void requestToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        Intent intent = new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName());
        intent.putExtra("device_token", token);
        intent.putExtra("belongId", "1");
        context.sendBroadcast(intent);
    }

    public static void deregisterToken(Context context, String token) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (token != null && token.equals(prefs.getString("token", null))) {
            prefs.edit().remove("token").apply();
        }
    }
}
