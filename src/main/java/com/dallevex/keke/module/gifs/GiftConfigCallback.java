/*
 * Receives the server's gift config response. A non-null payload replaces GiftUtil.giftConfig in
 * memory, and CacheGiftTask then persists it and warms an animation on another thread.
 */
package com.dallevex.keke.module.gifs;

import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.GiftConfig;
import tv.master.common.net.model.HttpResult;

final class GiftConfigCallback extends BaseObserver<HttpResult<GiftConfig>> {
    @Override
    protected void onSuccess(HttpResult<GiftConfig> httpResult) {
        // A null payload leaves in place the config that GiftSyncTask loaded from the cache or the
        // bundled asset.
        if (httpResult.data == null) {
            return;
        }
        GiftUtil.giftConfig = httpResult.data;
        ThreadUtil.runOnOtherThread(new CacheGiftTask(this));
        Logger.info(GiftUtil.TAG, "getGiftConfig config:%s", GiftUtil.giftConfig.toString());
    }

    @Override
    protected void onFailure(BaseException e) {
        Logger.error("gift.sync", e);
    }

}
