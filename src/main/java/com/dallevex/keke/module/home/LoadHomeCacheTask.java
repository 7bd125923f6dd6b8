/*
 * Runs on a worker thread to show the last saved home data and then start a network refresh. It
 * reads the room type response and this homeType's room list from the disk cache and publishes the
 * type map. ShowHomeDataTask is posted only when the cached list yields items. RefreshRoomListTask
 * is posted in every case, even when the cache could not be created.
 */
package com.dallevex.keke.module.home;

import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.GetRoomListRsp;
import com.dallevex.MaiMai.GetRoomTypeRsp;

import java.util.List;

class LoadHomeCacheTask implements Runnable {
    final HomeDataLoader loader;
    final int homeType;
    final boolean refresh;

    LoadHomeCacheTask(HomeDataLoader parent, int type, boolean r) {
        this.loader = parent;
        this.homeType = type;
        this.refresh = r;
    }

    @Override
    public void run() {
        loader.initCache();
        if (loader.cache != null) {
            GetRoomTypeRsp typeRsp = (GetRoomTypeRsp) loader.cache.get("homeTypeCache");
            // The key is per home type, e.g. homeType 2 reads homeCache2.
            GetRoomListRsp listRsp = (GetRoomListRsp) loader.cache.get("homeCache" + homeType);
            if (typeRsp != null) {
                HomeDataLoader.roomTypeMap = typeRsp.mAllTypeInfos;
            }
            if (listRsp != null) {
                List<Object> result = loader.buildHomeItems(listRsp);
                if (result != null && result.size() > 0) {
                    ThreadUtil.runOnMainThread(new ShowHomeDataTask(this, result, typeRsp));
                }
            }
        }
        ThreadUtil.runOnMainThread(new RefreshRoomListTask(this));
    }
}
