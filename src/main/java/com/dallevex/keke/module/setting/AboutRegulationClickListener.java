/*
 * Passes the activity's regulationUrl to ActivityNavigator.openBrowser on each click, reading the
 * field at click time rather than at construction.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;

class AboutRegulationClickListener  implements View.OnClickListener {
	final AboutActivity activity;

	AboutRegulationClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.openBrowser(activity, "",
			activity.regulationUrl, null);
	}
}
