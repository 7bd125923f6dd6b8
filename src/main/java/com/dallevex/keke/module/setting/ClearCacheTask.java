/*
 * Deletes the caches on a background thread via SettingsActivity.clearCache, then posts
 * ClearCacheDoneTask to the UI thread.
 */
package com.dallevex.keke.module.setting;

class ClearCacheTask implements Runnable {
	final ClearCacheClickListener listener;
	ClearCacheTask(ClearCacheClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.clearCache();
		listener.activity.runOnUiThread(new ClearCacheDoneTask(this));
	}
}
