/*
 * Applies a tapped language: the choice is stored on the adapter's activity, the list redraws,
 * LocaleUtils switches the locale and the language screen closes.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.dallevex.MaiMai.LanguageInfo;
import tv.master.common.utils.LocaleUtils;

class LanguageItemClickListener implements View.OnClickListener {

	final LanguageInfo				info;
	final ChangeLanguageActivity.LanguageAdapter	adapter;

	LanguageItemClickListener(ChangeLanguageActivity.LanguageAdapter adapter, LanguageInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// setLanguage two lines down reads this field, so it must be assigned before that call.
		adapter.activity.currentLanguage = info.getSShortName();
		adapter.notifyDataSetChanged();
		LocaleUtils.setLanguage(adapter.activity.currentLanguage,adapter.activity);
		adapter.activity.finish();
	}


}
