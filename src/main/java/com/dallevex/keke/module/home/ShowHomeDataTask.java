/*
 * Runs on the main thread to show cached home items: it sets page state 0, then delivers the items
 * with the cached type list, or with null types when no type response was cached.
 */
package com.dallevex.keke.module.home;

import com.dallevex.MaiMai.GetRoomTypeRsp;

import java.util.List;

class ShowHomeDataTask implements Runnable {
    final LoadHomeCacheTask task;
    final List result;
    final GetRoomTypeRsp typeRsp;

    ShowHomeDataTask(LoadHomeCacheTask task, List result, GetRoomTypeRsp typeRsp) {
        this.task = task;
        this.result = result;
        this.typeRsp = typeRsp;
    }

    @Override
    public void run() {
        task.loader.listener.onPageChanged(0);
        task.loader.listener.onDataAndTypesLoaded(result, typeRsp == null ? null : typeRsp.vTypes);
    }
}
