/*
 * Handles the room list reply for one page request. On any reply the listener is first told the
 * refresh has finished. A successful first-page result (loadMode 0) replaces the list together
 * with the room types and is cached, while a next-page result is appended. Empty pages, error
 * codes and null data change the page or footer state instead.
 */
package com.dallevex.keke.module.home;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.GetRoomListReq;
import com.dallevex.MaiMai.GetRoomListRsp;
import com.dallevex.keke.report.StatisticsHelper;
import tv.master.maimai.MaiMaiApi.GetRoomListRequest;

import java.util.List;

class RoomListRequest extends GetRoomListRequest {
    final int loadMode;
    /**
     * Room types to show with a first page; null when they were not fetched.
     */
    final List list;
    final int homeType;
    final HomeDataLoader loader;

    RoomListRequest(HomeDataLoader loader, GetRoomListReq getRoomListReq, int loadMode, List types, int type) {
        super(getRoomListReq);
        this.loader = loader;
        this.loadMode = loadMode;
        this.list = types;
        this.homeType = type;
    }

    @Override
    public void onSuccess(int code, GetRoomListRsp data, boolean isCache) {

        StatisticsHelper.getInstance().reportRoomListLoading();
        StatisticsHelper.getInstance().addAppReport("Event/Duration/ListRefresh/Complete", "", "", "");

        super.onSuccess(code, data, isCache);
        loader.listener.onRefreshComplete();
        // Page state 0 is set before the code is checked, and the branches below may override it.
        loader.listener.onPageChanged(0);
        if (isSuccessCode(code)) {
            if (data != null) {
                List<Object> result = loader.buildHomeItems(data);
                if (result != null && result.size() > 0) {
                    if (loadMode == 0) {
                        loader.listener.onDataAndTypesLoaded(result, list);
                        loader.saveRoomListCache(homeType, data);
                    } else {
                        // Advances by the page size only after a successful append, e.g. 0 becomes
                        // 20, so the next request starts at 40.
                        loader.offset += 20;
                        loader.listener.onDataLoaded(result);
                    }
                } else if (loadMode == 0) {
                    loader.listener.onPageChanged(3);
                } else {
                    loader.listener.showNoMore();
                    loader.listener.onPageChanged(0);
                }
                // Counts the returned items, including any type entry the fragment inserted,
                // against the server total iRoomNum.
                loader.listener.onScrolled(result != null ? result.size() : 0, data.iRoomNum);
            } else {
                loader.listener.hideLoading();
            }
        } else {
            loader.listener.hideLoading();
        }
    }

    @Override
    public void onError(VolleyError error) {
        StatisticsHelper.getInstance().reportRoomListLoading();

        StatisticsHelper.getInstance().addAppReport("Event/Duration/ListRefresh/Failed", "", "", "");

        loader.listener.onRefreshComplete();
        loader.listener.hideLoading();
    }
}
