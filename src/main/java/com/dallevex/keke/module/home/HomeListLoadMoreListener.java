/*
 * Loads the next page when the list scrolls to its end, unless a load is already running. Pages
 * are requested while loadedCount is below totalCount; otherwise the footer switches to its end
 * state.
 */
package com.dallevex.keke.module.home;

import android.view.View;

import tv.master.common.ui.recyclerview.EndlessRecyclerOnScrollListener;
import tv.master.common.ui.recyclerview.LoadingFooter;
import tv.master.common.ui.recyclerview.LoadingFooterHelper;

class HomeListLoadMoreListener extends EndlessRecyclerOnScrollListener {
    final HomeListFragment fragment;

    HomeListLoadMoreListener(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNextPage(View view) {
        super.onLoadNextPage(view);
        // The footer's Loading state serves as the in-flight guard, so repeated scroll events
        // don't send duplicate requests.
        if (LoadingFooterHelper.getLoadingFooterState(fragment.recyclerView) != LoadingFooter.State.Loading) {
            // Example: 20 loaded of 45 requests more; 45 of 45 shows the end footer.
            if (fragment.loadedCount < fragment.totalCount) {
                LoadingFooterHelper.showLoadingFooter(fragment.getActivity(), fragment.recyclerView, 20, LoadingFooter.State.Loading, null);
                // Requests the next page from the network, with no room-type fetch.
                fragment.loadData(1, 1, false);
            } else {
                LoadingFooterHelper.showLoadingFooter(fragment.getActivity(), fragment.recyclerView, 20, LoadingFooter.State.TheEnd, null);
            }
        }
    }
}
