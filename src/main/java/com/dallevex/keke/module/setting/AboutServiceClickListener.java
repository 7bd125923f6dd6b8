/*
 * Passes the static AboutActivity.SERVICE_URL to ActivityNavigator.openBrowser on click, with the
 * held activity as the first argument.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;

class AboutServiceClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutServiceClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.openBrowser(activity, "",
			AboutActivity.SERVICE_URL, null);
	}
}
