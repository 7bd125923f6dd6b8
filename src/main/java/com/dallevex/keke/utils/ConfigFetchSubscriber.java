/*
 * Handles the answer to the URL config request started by NetUrlConfigHelper.fetchConfig and
 * writes it straight into the helper's static cache. A failure clears the cache, so the next
 * getConfig reads preferences again. A success stores result.data, runs the callback, and persists
 * the config only when data is non-null.
 */
package com.dallevex.keke.utils;

import com.duowan.ark.util.Logger;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.NetUrlConfig;

final class ConfigFetchSubscriber extends BaseObserver<HttpResult<NetUrlConfig>>
{
    final NetUrlConfigHelper.ConfigCallback callback;

    ConfigFetchSubscriber(NetUrlConfigHelper.ConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onFailure(final BaseException error) {
        NetUrlConfigHelper.cachedConfig = null;
        Logger.error(NetUrlConfigHelper.TAG, error);
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    protected void onSuccess(final HttpResult<NetUrlConfig> result) {
        // A null data value also clears the cache, with the same reload effect as a failure.
        NetUrlConfigHelper.cachedConfig = result.data;

        Logger.info(NetUrlConfigHelper.TAG, "getNetUrlConfig config:%s",
            String.valueOf(NetUrlConfigHelper.cachedConfig));

        // The callback runs before the config is saved, so code in onComplete sees the new cache
        // but not yet the stored copy.
        if (callback != null) {
            callback.onComplete();
        }

        if (result.data != null) {
            NetUrlConfigHelper.saveConfig(NetUrlConfigHelper.cachedConfig);
        }
    }
}
