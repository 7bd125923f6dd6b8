/*
 * Runs in the background to restore AppConfigUtil.config from the disk cache. It uses a fresh
 * default CommonConfig when the cache is unavailable or holds nothing, then stores the config's
 * direct-broadcast flag.
 */
package tv.master.common.utils;

import tv.master.common.net.model.CommonConfig;

final class CommonConfigLoader implements Runnable {
        @Override
        public void run() {
            if (AppConfigUtil.diskCache != null) {
                CommonConfig cachedConfig = (CommonConfig) AppConfigUtil.diskCache.get("RoomDocCache");
                if(cachedConfig != null) {
                    AppConfigUtil.config = cachedConfig;
                } else {
                    AppConfigUtil.config = new CommonConfig();
                }
            } else {
                AppConfigUtil.config = new CommonConfig();
            }
            // Runs on every path, so the stored flag matches the config just set.
            AppConfigUtil.saveDirectBroadcastFlag(AppConfigUtil.config.getIsDirectBroadcast());
        }
    }
