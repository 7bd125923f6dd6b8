/*
 * Handles the floating-ball guide tap: it reports a click count, then asks FloatPermissionUtil to
 * request its permission from the SetFloatctivity held by this listener.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;
import tv.master.common.utils.FloatPermissionUtil;

/**
 * 小球指引点击事件
 */
class FloatGuideClickListener implements View.OnClickListener {

	final SetFloatctivity activity;
	FloatGuideClickListener(SetFloatctivity floatctivity) {
		this.activity = floatctivity;
	}

	@Override
	public void onClick(View v) {
		StatisticsHelper.getInstance().reportTimes("Click/MyTab/Set/LevitatedBall/Guide");
		FloatPermissionUtil.getInstance().requestPermission(activity);
	}
}
