/*
 * Reacts to the list scrolling to its end in one of two ways, chosen by the fragment's hasMore
 * flag: it requests the next page of the fragment's list, or it shows an end footer.
 */
package com.dallevex.keke.module.friendship;

import android.view.View;

import tv.master.common.ui.recyclerview.EndlessRecyclerOnScrollListener;
import tv.master.common.ui.recyclerview.LoadingFooter;
import tv.master.common.ui.recyclerview.LoadingFooterHelper;

class EndlessScrollListener extends EndlessRecyclerOnScrollListener {
    final FriendListFragment fragment;

    EndlessScrollListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNextPage(View currentView) {
        super.onLoadNextPage(currentView);
        LoadingFooter.State state = LoadingFooterHelper.getLoadingFooterState(fragment.recyclerView);
        // Skips while the footer already reads Loading, so repeated end-of-list scroll events fire
        // only one request; the fragment sets the footer back to Normal once data or a failure
        // arrives.
        if (state != LoadingFooter.State.Loading) {
            if (fragment.hasMore) {
                // loading more
                LoadingFooterHelper.showLoadingFooter(fragment.getActivity(), fragment.recyclerView, 20, LoadingFooter.State.Loading, null);
                fragment.loadData(1);
            } else {
                // the end
                LoadingFooterHelper.showLoadingFooter(fragment.getActivity(), fragment.recyclerView, 20, LoadingFooter.State.TheEnd, null);
            }
        }
    }
}
