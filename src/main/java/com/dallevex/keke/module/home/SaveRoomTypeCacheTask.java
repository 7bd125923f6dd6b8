/*
 * Replaces the cached room type response on a worker thread, under one key shared by all home
 * types; nothing is written when the loader's cache was never created.
 */
package com.dallevex.keke.module.home;

import com.dallevex.MaiMai.GetRoomTypeRsp;

class SaveRoomTypeCacheTask implements Runnable {
    final HomeDataLoader loader;
    final GetRoomTypeRsp rsp;

    SaveRoomTypeCacheTask(HomeDataLoader loader, GetRoomTypeRsp rsp) {
        this.loader = loader;
        this.rsp = rsp;
    }

    @Override
    public void run() {
        if (loader.cache != null) {
            loader.cache.remove("homeTypeCache");
            loader.cache.put("homeTypeCache", rsp);
        }
    }
}
