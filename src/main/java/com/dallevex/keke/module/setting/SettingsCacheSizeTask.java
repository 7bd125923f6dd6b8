/*
 * Measures the caches off the main thread and posts the total to CacheSizeDisplayTask. A total of
 * zero posts nothing, so the item keeps its previous text.
 */
package com.dallevex.keke.module.setting;

import com.duowan.ark.util.ThreadUtil;

class SettingsCacheSizeTask implements Runnable {
	final SettingsActivity activity;

	SettingsCacheSizeTask(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final long size = activity.computeCacheSize();
		if (size != 0) {
			ThreadUtil.runOnMainThread(new CacheSizeDisplayTask(this, size));
		}
	}
}
