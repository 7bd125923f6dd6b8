/*
 * Styles the clear-cache dialog's message text with the dp18 dimension converted to pixels and a
 * fixed color parsed from a hex string.
 */
package com.dallevex.keke.module.setting;

import android.graphics.Color;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.TextParams;

class ClearCacheDialogStyle extends ConfigText {
	final SettingsActivity activity;

	ClearCacheDialogStyle(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfig(TextParams params) {
		params.textSize = BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp18);
		params.textColor = Color.parseColor("#222222");
	}
}
