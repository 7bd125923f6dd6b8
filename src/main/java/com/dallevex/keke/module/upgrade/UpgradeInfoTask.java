/*
 * Runnable scheduled by UpgradeHelper.checkUpgrade; it builds a request from the current user id
 * and app version name and executes it from the thread it runs on.
 */
package com.dallevex.keke.module.upgrade;

import com.dallevex.MaiMai.GetAppUpInfoReq;
import com.dallevex.keke.session.UserIdBuilder;

import tv.master.common.utils.AppInfoUtil;

final class UpgradeInfoTask implements Runnable {
    @Override
    public void run() {
        String versionName = AppInfoUtil.getVersionName();
        UpgradeInfoRequest upgradeRequest = new UpgradeInfoRequest(
                this,
                new GetAppUpInfoReq(UserIdBuilder.buildUserId(), versionName)
        );
        upgradeRequest.execute();
    }
}
