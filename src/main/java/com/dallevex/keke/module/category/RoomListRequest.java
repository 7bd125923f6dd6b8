/*
 * Handles the answer to one room-list request. It ends the pull and resets the state view, then
 * either replaces or appends rooms, caches first pages and updates hasMore, or shows the load
 * error.
 */
package com.dallevex.keke.module.category;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.GetTypeRoomListReq;
import com.dallevex.MaiMai.GetTypeRoomListRsp;
import com.dallevex.MaiMai.RoomElem;

import java.util.List;

import tv.master.maimai.MaiMaiApi.GetTypeRoomListRequest;

class RoomListRequest extends GetTypeRoomListRequest {
    final RoomListLoader loader;
    final int loadMode;
    final int listType;
    final int roomType;

    RoomListRequest(RoomListLoader loader, GetTypeRoomListReq req, int loadMode, int listType, int roomType) {
        super(req);
        this.loader = loader;
        this.loadMode = loadMode;
        this.listType = listType;
        this.roomType = roomType;
    }

    @Override
    public void onResponse(int i, GetTypeRoomListRsp rsp, boolean cache) {
        super.onResponse(i, rsp, cache);
        loader.view.stopRefresh();
        loader.view.showEmpty(0);
        // The state is reset to 0 before the result is checked, so a branch below changes it only
        // where needed.
        if (isSuccessCode(i)) {
            final List<RoomElem> list = rsp.vRoomList;
            if (list == null || list.size() <= 0) {
                // An empty refresh shows state 3, while an empty load-more marks the end of the
                // list.
                if (loadMode == 0) {
                    loader.view.showEmpty(3);
                } else {
                    loader.view.showNoMore();
                    loader.view.showEmpty(0);
                }
            } else {
                if (loadMode == 0) {
                    loader.view.setRooms(list);
                    // Only refresh responses are cached, so the cache holds the first page that
                    // CacheReadTask shows.
                    loader.cacheResponse(listType, roomType, rsp);
                } else {
                    loader.nextOffset = loader.nextOffset + 20;
                    loader.view.appendRooms(list);
                }
            }
            // This also runs for empty pages, so an empty or short page turns hasMore off.
            loader.view.updateHasMore(list, 20);
        } else {
            loader.view.showLoadError();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        loader.view.stopRefresh();
        loader.view.showLoadError();
    }
}
