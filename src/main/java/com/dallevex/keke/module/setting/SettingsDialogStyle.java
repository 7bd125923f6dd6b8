/*
 * Text styling callback for a settings dialog built with the circledialog library; the dialog
 * calls onConfig when it sets up its text.
 */
package com.dallevex.keke.module.setting;

import android.graphics.Color;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.TextParams;

class SettingsDialogStyle extends ConfigText {

    final SettingsActivity activity;

    SettingsDialogStyle(SettingsActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onConfig(TextParams params) {
		// Fixed padding array; the text size is the dp15 dimension converted to pixels, and the
		// colour is parsed from a hex string.
		params.padding = new int[] { 50, 80, 50, 60 };
		params.textSize = BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp15);
		params.textColor = Color.parseColor("#222222");
	}
}
