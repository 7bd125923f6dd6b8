/*
 * Keeps pull-to-refresh enabled only while the list is scrolled to the top, judged by the top edge
 * of the first attached child.
 */
package com.dallevex.keke.module.rank;

import android.support.v7.widget.RecyclerView;

class RankScrollListener extends RecyclerView.OnScrollListener {
    final RankListFragment fragment;

    RankScrollListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A null or empty list counts as top 0. A first child at -40 px disables refresh, and one
        // at 0 enables it.
        int topRowVerticalPosition =
                (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        fragment.refreshLayout.setEnabled(topRowVerticalPosition >= 0);
    }
}
