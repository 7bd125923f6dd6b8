/*
 * Writes a given CommonConfig to the disk cache on a background thread, replacing the previous
 * entry under the shared key.
 */
package tv.master.common.utils;

import tv.master.common.net.model.CommonConfig;

final class CommonConfigSaver implements Runnable {

    final CommonConfig config;

    CommonConfigSaver(CommonConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        // Does nothing when the cache failed to open in AppConfigUtil.init.
        if (AppConfigUtil.diskCache != null) {
            AppConfigUtil.diskCache.remove("RoomDocCache");
            AppConfigUtil.diskCache.put("RoomDocCache", config);
        }
    }
}
