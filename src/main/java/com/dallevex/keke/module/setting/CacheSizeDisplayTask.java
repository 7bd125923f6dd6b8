/*
 * Runs on the main thread after SettingsCacheSizeTask measures the caches, and writes the byte
 * count, formatted by FileUtil2.BtoKBMB, into the clear-cache item.
 */
package com.dallevex.keke.module.setting;

import com.duowan.ark.util.FileUtil2;

class CacheSizeDisplayTask implements Runnable {
	final SettingsCacheSizeTask task;
	final long cacheSize;

	CacheSizeDisplayTask(SettingsCacheSizeTask task, long cacheSize) {
		this.task = task;
		this.cacheSize = cacheSize;
	}

	@Override
	public void run() {
		task.activity.clearItem.setContent(FileUtil2.BtoKBMB(cacheSize));
	}
}
