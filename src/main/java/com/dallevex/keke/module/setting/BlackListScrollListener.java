/*
 * Starts the next page fetch when the endless scroll listener reaches the list end, guarded by the
 * footer state and hasMore.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import tv.master.common.ui.recyclerview.EndlessRecyclerOnScrollListener;
import tv.master.common.ui.recyclerview.LoadingFooter;
import tv.master.common.ui.recyclerview.LoadingFooterHelper;

class BlackListScrollListener extends EndlessRecyclerOnScrollListener {
	 final BlackListActivity activity;

	BlackListScrollListener(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadNextPage(View currentView) {
		super.onLoadNextPage(currentView);
		LoadingFooter.State state = LoadingFooterHelper.getLoadingFooterState(activity.listView);
		// A footer already in Loading means an earlier fetch has not been answered yet, so a
		// second request for the same offset is skipped.
		if (state == LoadingFooter.State.Loading) {
			return;
		}

		if (activity.hasMore) {
			LoadingFooterHelper.showLoadingFooter(activity.activity, activity.listView,
				20, LoadingFooter.State.Loading, null);
			activity.loadBlackList();
		} else {
			// With no more pages, the footer shows TheEnd and nothing is fetched.
			LoadingFooterHelper.showLoadingFooter(activity.activity, activity.listView, 20,
				LoadingFooter.State.TheEnd, null);
		}
	}
}
