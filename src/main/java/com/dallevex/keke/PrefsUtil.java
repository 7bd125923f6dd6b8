package com.dallevex.keke;

import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.ark.app.BaseApp;

public class PrefsUtil {
    private PrefsUtil() {
        // Throwing here also blocks creating an instance through reflection.
        throw new AssertionError();
    }
    public static String PREFS_NAME = "usersetting";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The boxed type decides how the value is stored. An int arrives as Integer, and reading that
     * key with getLong throws ClassCastException. A null value or any other type stores nothing.
     */
    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(BaseApp.gContext).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        editor.commit();
    }

    public static String getString(String key) {
        // A missing key returns "0", never null.
        return getPrefs(BaseApp.gContext).getString(key, "0");
    }

    public static boolean getBoolean(String key) {
        return getPrefs(BaseApp.gContext).getBoolean(key, false);
    }

    public static long getLong(String key) {
        return getPrefs(BaseApp.gContext).getLong(key, 0);
    }

    public static int getInt(String key) {
        return getPrefs(BaseApp.gContext).getInt(key, 0);
    }

}
