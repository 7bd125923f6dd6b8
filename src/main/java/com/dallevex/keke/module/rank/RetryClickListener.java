/*
 * Attached to the reload tip in state 2; a tap runs RankListFragment.refreshData again to fetch
 * the board.
 */
package com.dallevex.keke.module.rank;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RankListFragment fragment;

    RetryClickListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshData();
    }
}
