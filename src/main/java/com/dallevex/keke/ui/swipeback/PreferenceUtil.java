/*
 * Reads and writes single int, String and long values in one private preference file named
 * keke_preferences, through static helpers that each open the file from the given context, so the
 * class itself keeps no state.
 */
package com.dallevex.keke.ui.swipeback;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept across runs in the app's default preference file.
 */
public class PreferenceUtil {

    private static final String FILE_NAME = "keke_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() updates the in-memory values at once, so a following get sees the new value,
        // while the disk write happens in the background and reports no failure.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }
}
