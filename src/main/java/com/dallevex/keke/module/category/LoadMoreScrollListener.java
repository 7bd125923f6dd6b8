/*
 * Handles the end-of-list scroll callback for a room list fragment: it shows the loading footer
 * and asks the fragment to load, or shows the end footer once the fragment reports no more rooms.
 */
package com.dallevex.keke.module.category;

import android.view.View;

import tv.master.common.ui.recyclerview.EndlessRecyclerOnScrollListener;
import tv.master.common.ui.recyclerview.LoadingFooter;
import tv.master.common.ui.recyclerview.LoadingFooterHelper;

class LoadMoreScrollListener extends EndlessRecyclerOnScrollListener {
    final RoomListFragment fragment;

    LoadMoreScrollListener(RoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
        // A footer already in the Loading state means a request is in flight, so repeated
        // end-of-list callbacks are ignored instead of firing duplicate loads.
        if (LoadingFooterHelper.getLoadingFooterState(fragment.recyclerView) == LoadingFooter.State.Loading) {
            return;
        }
        // hasMore comes from the fragment's last updateHasMore call and starts false, so nothing
        // is fetched here before a full page has arrived.
        if (fragment.hasMore) {
            LoadingFooterHelper.showLoadingFooter(fragment.getActivity(),
                    fragment.recyclerView,
                    20,
                    LoadingFooter.State.Loading,
                    null);
            fragment.loadRooms(1, 1);
        } else {
            LoadingFooterHelper.showLoadingFooter(fragment.getActivity(),
                    fragment.recyclerView,
                    20,
                    LoadingFooter.State.TheEnd,
                    null);
        }
    }
}
