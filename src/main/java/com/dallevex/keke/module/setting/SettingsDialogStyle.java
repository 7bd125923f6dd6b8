package com.dallevex.keke.module.setting;

import android.graphics.Color;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.mylhyl.circledialog.params.TextParams;

class SettingsDialogStyle extends com.mylhyl.circledialog.a.f {

    final SettingsActivity activity;

    SettingsDialogStyle(SettingsActivity activity) {
        this.activity = activity;
    }

	@Override
	public void a(TextParams params) {
		params.a = new int[] { 50, 80, 50, 60 };
		// The dp15 dimension is read through the global app context and comes back already
		// converted to pixels.
		params.f = BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp15);
		params.e = Color.parseColor("#222222");
	}
}
