/*
 * Runnable posted by scheduleMainEntry. It logs the login state, then opens the home page at the
 * splash's tabIndex, which also finishes the splash.
 */
package com.dallevex.keke.activity;

import com.duowan.ark.util.Logger;
import com.dallevex.keke.LoginHelper;

class GoMainTask implements Runnable {

    final SplashActivity activity;

    GoMainTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.debug("SplashActivity", "goMain KeKeCommon.isLogined() : -- " + LoginHelper.isLoggedIn());
        ActivityNavigator.openHomePage(activity, activity.tabIndex);
    }
}
