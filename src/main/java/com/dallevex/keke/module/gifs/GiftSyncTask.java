/*
 * Background start-up step of the gift config sync. It loads the cached config from preferences,
 * or the bundled gift.config asset when no cache exists. It then asks the server for anything
 * newer than the cached version.
 */
package com.dallevex.keke.module.gifs;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;

import java.io.InputStream;

import tv.master.common.net.model.GiftConfig;
import tv.master.common.utils.JsonUtil;

final class GiftSyncTask implements Runnable {
    @Override
    public void run() {
        GiftUtil.giftConfig = GiftUtil.loadCachedConfig();
        // The version stays "0" when the asset is used, so the server is asked as if no config
        // were held, even though the asset loaded.
        String curVersion = "0";
        if (GiftUtil.giftConfig != null) {
            curVersion = GiftUtil.giftConfig.getVersion();
        }
        else {
            try {
                InputStream in = BaseApp.gContext.getAssets().open("gift.config");
                byte[] bytes = new byte[in.available()];
                in.read(bytes);
                in.close();
                GiftUtil.giftConfig = JsonUtil.fromJson(new String(bytes), GiftConfig.class);
            }
            catch (Exception e) {
                Logger.error("gift.sync", e);
            }
        }

        GiftUtil.requestGiftConfig(curVersion);
    }

}
