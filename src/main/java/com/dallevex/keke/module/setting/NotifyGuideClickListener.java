/*
 * Handles the notification guide tap: it reports a click count, then sends the user to this app's
 * system settings page through AppInfoUtil.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;
import tv.master.common.utils.AppInfoUtil;

/**
 * 通知提醒指引弹出
 */
class NotifyGuideClickListener implements View.OnClickListener {

	final SetNotifyActivity activity;

	NotifyGuideClickListener(SetNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StatisticsHelper.getInstance().reportTimes("Click/MyTab/Set/Notification/Guide");
		AppInfoUtil.openAppSettings(activity);
	}
}
