/*
 * Runs on the UI thread after ClearCacheTask finishes, then shows a toast and hides the
 * clear-cache item's size text.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import tv.master.common.utils.ToastUtil;

class ClearCacheDoneTask implements Runnable {
	final ClearCacheTask task;
	ClearCacheDoneTask(ClearCacheTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtil.show("清除缓存成功");
		task.listener.activity.clearItem.setContentVisibility(View.GONE);
	}
}
