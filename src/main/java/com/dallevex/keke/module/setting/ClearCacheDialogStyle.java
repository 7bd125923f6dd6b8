package com.dallevex.keke.module.setting;

import android.graphics.Color;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.mylhyl.circledialog.params.TextParams;

class ClearCacheDialogStyle extends com.mylhyl.circledialog.a.f {
	final SettingsActivity activity;

	ClearCacheDialogStyle(SettingsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The text size is R.dimen.dp18 resolved to pixels through the application context, so it does
	 * not depend on the hosting activity. The colour is fixed.
	 */
	@Override
	public void a(TextParams params) {
		params.f = BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp18);
		params.e = Color.parseColor("#222222");
	}
}
