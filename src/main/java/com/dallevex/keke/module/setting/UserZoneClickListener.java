/*
 * Opens a user's zone page from a blacklist entry: an explicit intent carries the entry's lTid as
 * the USER_ZONE_UID extra.
 */
package com.dallevex.keke.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dallevex.MaiMai.UsrRelaInfo;
import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.module.user.UserZoneActivity;

/**
 * 用户主页跳转
 */
class UserZoneClickListener implements View.OnClickListener {
	final BlackListAdapter	owner;
	final UsrRelaInfo	info;
	
	UserZoneClickListener(BlackListAdapter owner, UsrRelaInfo info) {
		this.owner = owner;
		this.info = info;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, UserZoneActivity.class);
		intent.putExtra("USER_ZONE_UID", info.lTid);
		// The adapter's context must be an Activity, or this cast throws ClassCastException.
		ActivityNavigator.startActivityWithTransition((Activity) owner.context, intent, null);

	}
}
