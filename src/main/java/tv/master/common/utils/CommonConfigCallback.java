/*
 * Handles the common-config result: a non-null payload becomes AppConfigUtil.config, is saved to
 * disk and updates the direct-broadcast flag, while a failure falls back to the cached copy.
 */
package tv.master.common.utils;

import com.duowan.ark.util.Logger;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.CommonConfig;
import tv.master.common.net.model.HttpResult;

final class CommonConfigCallback extends BaseObserver<HttpResult<CommonConfig>> {
    @Override
    protected void onFailure(BaseException e) {
        Logger.info("AppConfigUtil", "getCommonConfig " + " " + e.getMessage() + "  " + e
                .getStackTrace());
        // The cache load runs on another thread and sets config only when it finishes.
        AppConfigUtil.loadCachedConfig();
    }

    @Override
    protected void onSuccess(HttpResult<CommonConfig> commonConfigHttpResult) {
        // A null payload leaves the current config and the disk cache untouched.
        if (commonConfigHttpResult.data != null) {
            AppConfigUtil.config = commonConfigHttpResult.data;
            AppConfigUtil.saveConfigToCache(AppConfigUtil.config);
            AppConfigUtil.saveDirectBroadcastFlag(AppConfigUtil.config.getIsDirectBroadcast());
        }
        Logger.info("AppConfigUtil", "getCommonConfig result " +
                JsonUtil.toJson(commonConfigHttpResult.data));
    }
}
