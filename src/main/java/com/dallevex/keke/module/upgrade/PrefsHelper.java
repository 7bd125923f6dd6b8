/*
 * Wraps the private download_sp preferences file in a synchronized lazy singleton; ApkUpdater and
 * ApkInstallReceiver share the stored download id through it.
 */
package com.dallevex.keke.module.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

	private static PrefsHelper instance;
	private SharedPreferences prefs;

	private PrefsHelper(Context context) {
		prefs = context.getSharedPreferences("download_sp", Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized, so concurrent first calls build one instance; only the preferences object is
	 * kept, never the caller's context.
	 */
	public static synchronized PrefsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsHelper(context.getApplicationContext());
		}
		return instance;
	}


	public PrefsHelper putInt(final String key, final int value) {
		// apply updates memory at once and writes to disk in the background; each put returns this
		// for chaining.
		prefs.edit().putInt(key, value).apply();

		return this;
	}

	public int getInt(final String key, final int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}


	public PrefsHelper putLong(final String key, final long value) {
		prefs.edit().putLong(key, value).apply();
		return this;
	}

	/**
	 * The default must be non-null because it is unboxed before the lookup; callers here pass -1L.
	 */
	public long getLong(final String key, final Long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	public PrefsHelper putFloat(final String key, final float value) {
		prefs.edit().putFloat(key, value).apply();
		return this;
	}

	public Float getFloat(final String key, final Float defaultValue) {
		return prefs.getFloat(key, defaultValue);
	}

	public PrefsHelper putBoolean(final String key, final boolean value) {
		prefs.edit().putBoolean(key, value).apply();
		return this;
	}

	public Boolean getBoolean(final String key, final boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}


	public PrefsHelper putString(final String key, final String value) {
		prefs.edit().putString(key, value).apply();
		return this;
	}

	public String getString(final String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public void remove(String key) {
		// Skips opening an editor when the key is absent.
		if (contains(key)) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.remove(key);
			edit.apply();
		}
	}

	public boolean contains(String key) {
		return prefs.contains(key);
	}
}
