/*
 * Positive action of the clear-cache dialog; it starts ClearCacheTask on a background thread so
 * the file deletion runs off the main thread.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.duowan.ark.util.ThreadUtil;

class ClearCacheClickListener  implements View.OnClickListener{
	final SettingsActivity activity;

	ClearCacheClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ThreadUtil.runOnOtherThread(new ClearCacheTask(this));
	}
}
