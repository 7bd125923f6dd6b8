/*
 * Reads the cached room-list response for one list type and room type in runInBackground and, if
 * it holds any rooms, shows them right away. In either case onResult then starts a network refresh
 * from offset 0, so cached rooms are shown only until that request answers.
 */
package com.dallevex.keke.module.category;

import com.dallevex.MaiMai.GetTypeRoomListRsp;

import tv.master.common.task.BetterAsyncTask;

class CacheReadTask extends BetterAsyncTask<Void, Void, GetTypeRoomListRsp> {
    final RoomListLoader loader;
    final int listType;
    final int roomType;

    CacheReadTask(RoomListLoader loader, int listType, int roomType) {
        this.loader = loader;
        this.listType = listType;
        this.roomType = roomType;
    }

    @Override
    protected GetTypeRoomListRsp runInBackground(Void... voids) {
        // The loader's cache is created here, and it stays null if creation fails, so the lookup
        // below must check for null.
        loader.initCache();
        return loader.cache != null
                ? (GetTypeRoomListRsp)
                loader.cache.get("RoomCache" + listType + roomType)
                : null;
    }

    @Override
    protected void onResult(GetTypeRoomListRsp response) {
        super.onResult(response);
        if (response != null && response.vRoomList != null &&
                response.vRoomList.size() > 0) {
            loader.view.showEmpty(0);
            loader.view.setRooms(response.vRoomList);
        }
        loader.requestFromNetwork(listType, roomType, 0);
    }
}
