/*
 * Runs on a background thread after GiftConfigCallback stores a new config. It writes
 * GiftUtil.giftConfig to preferences, then parses the first gift animation that has a tUrl, with
 * no listener attached.
 */
package com.dallevex.keke.module.gifs;

import android.text.TextUtils;

import tv.master.common.net.model.Gift;

class CacheGiftTask implements Runnable {

    final GiftConfigCallback callback;

    CacheGiftTask(GiftConfigCallback giftConfigCallback) {
        this.callback = giftConfigCallback;
    }

    @Override
    public void run() {
        GiftUtil.saveGiftConfig(GiftUtil.giftConfig);
        for (Gift gift : GiftUtil.giftConfig.getGiftList()) {
            if (!TextUtils.isEmpty(gift.gettUrl())) {
                GiftUtil.playGiftAnimation(gift.gettUrl(), null);
                // The scan stops at the first match, so at most one animation is parsed per run.
                break;
            }
        }
    }
}
