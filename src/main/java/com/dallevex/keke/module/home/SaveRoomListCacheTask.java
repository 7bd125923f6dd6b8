/*
 * Replaces the cached first-page response for one homeType on a worker thread, under the key
 * homeCache followed by the type number. Nothing is written when the loader's cache was never
 * created.
 */
package com.dallevex.keke.module.home;

import com.dallevex.MaiMai.GetRoomListRsp;

class SaveRoomListCacheTask implements Runnable {
    final HomeDataLoader loader;
    final int homeType;
    final GetRoomListRsp rsp;

    SaveRoomListCacheTask(HomeDataLoader loader, int homeType, GetRoomListRsp rsp) {
        this.loader = loader;
        this.homeType = homeType;
        this.rsp = rsp;
    }

    @Override
    public void run() {
        if (loader.cache != null) {
            loader.cache.remove("homeCache" + homeType);
            loader.cache.put("homeCache" + homeType, rsp);
        }
    }
}
