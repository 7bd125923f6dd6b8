/*
 * Serves as the retry action in failure state 2: it sets state 1 and fetches again from the
 * unchanged pageOffset.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

class BlackListRetryClickListener implements View.OnClickListener {
	final BlackListActivity activity;

	BlackListRetryClickListener(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.switchUI(1);
		activity.loadBlackList();
	}
}
