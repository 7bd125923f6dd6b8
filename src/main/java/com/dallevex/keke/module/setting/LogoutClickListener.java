/*
 * Logs out from settings by opening the logout route, then closes the settings screen with the
 * splash transition.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import com.github.mzule.activityrouter.router.Routers;

/**
 * 退出登录
 */
class LogoutClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    LogoutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Routers.open(activity.getActivityContext(), "huyakeke://login_out");
        // Sets the animation for the route launch just made, so it has to come right after that
        // launch.
        activity.overridePendingTransition(com.dallevex.keke.R.anim.activity_splash_in, com.dallevex.keke.R.anim.activity_splash_out);
        activity.finish();

    }
}
