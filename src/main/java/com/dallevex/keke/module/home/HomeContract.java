/*
 * Callback interface that a home data source uses to pass its view the loaded items and room
 * types, scroll and page changes, end-of-list and loading state, and refresh completion.
 */
package com.dallevex.keke.module.home;

import com.dallevex.MaiMai.RoomTypeInfo;

import java.util.List;

public interface HomeContract {

    /**
     * 首页 Callback
     */

    interface HomeCallback {

        void onDataAndTypesLoaded(List<Object> items, List<RoomTypeInfo> roomTypeInfos);
        void onDataLoaded(List<Object> items);

        void onScrolled(int dy, int total);
        void onPageChanged(int position);

        void showNoMore();
        void hideLoading();

        void onRefreshComplete();
    }
}
