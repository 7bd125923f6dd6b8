/*
 * Passes the activity's companyUrl to ActivityNavigator.openBrowser on each click, reading the
 * field at click time rather than at construction.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;

class AboutCompanyClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutCompanyClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.openBrowser(activity, "",
			activity.companyUrl, null);
	}
}
