/*
 * All callers share one instance, kept on the application context so a static field does not hold
 * on to an Activity. Setters use apply, which returns before the file is written, but getters on
 * this instance see the new value at once.
 */
package com.duowan.ark.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: one SharedPreferences file ("ark_config"), written asynchronously.
 */
public final class ConfigStore {
    private static final String FILE_NAME = "ark_config";
    private static ConfigStore sInstance;

    private final SharedPreferences mPrefs;

    private ConfigStore(Context context) {
        mPrefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so racing first callers make a single instance; every later call ignores its
     * context argument.
     */
    public static synchronized ConfigStore getInstance(Context context) {
        if (sInstance == null) {
            Context app = context.getApplicationContext();
            // Falls back to the given context when getApplicationContext returns null.
            sInstance = new ConfigStore(app == null ? context : app);
        }
        return sInstance;
    }

    public int getInt(String key, int def) {
        return mPrefs.getInt(key, def);
    }

    public void setInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return mPrefs.getLong(key, def);
    }

    public void setLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return mPrefs.getString(key, def);
    }

    public void setString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }
}
