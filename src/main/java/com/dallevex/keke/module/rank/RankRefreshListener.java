/*
 * Forwards a pull-to-refresh gesture to RankListFragment.refreshData, which reloads the board
 * through its presenter.
 */
package com.dallevex.keke.module.rank;

import android.support.v4.widget.SwipeRefreshLayout;

class RankRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RankListFragment fragment;

    RankRefreshListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
