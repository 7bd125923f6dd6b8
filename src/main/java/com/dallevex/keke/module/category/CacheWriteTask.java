/*
 * Replaces the stored response for one list type and room type on the thread it is run on. It uses
 * the same key CacheReadTask reads, e.g. listType 1 and roomType 12 give "RoomCache112".
 */
package com.dallevex.keke.module.category;

import com.dallevex.MaiMai.GetTypeRoomListRsp;

class CacheWriteTask implements Runnable {
    final RoomListLoader loader;
    final int listType;
    final int roomType;
    final GetTypeRoomListRsp response;

    CacheWriteTask(RoomListLoader loader, int listType, int roomType, GetTypeRoomListRsp response) {
        this.loader = loader;
        this.listType = listType;
        this.roomType = roomType;
        this.response = response;
    }

    @Override
    public void run() {
        // The cache exists only after initCache has run, so writes are skipped until a cache read
        // has happened.
        if (loader.cache != null) {
            loader.cache.remove("RoomCache" + listType + roomType);
            loader.cache.put("RoomCache" + listType + roomType, response);
        }
    }
}
