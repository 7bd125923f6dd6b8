/*
 * Observer for the client-info report started in SplashActivity.onCreate. It only logs, under
 * "sendAppInfo", the failure message or the returned data string. The held activity reference is
 * not used by either callback.
 */
package com.dallevex.keke.activity;

import com.duowan.ark.util.Logger;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.HttpResult;

class SendAppInfoTask extends BaseObserver<HttpResult<String>> {

    final SplashActivity activity;

    SendAppInfoTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onFailure(BaseException exception) {
        Logger.info("sendAppInfo", exception.getMessage());
    }

    @Override
    protected void onSuccess(HttpResult<String> stringHttpResult) {
        Logger.info("sendAppInfo", stringHttpResult.data);
    }
}
