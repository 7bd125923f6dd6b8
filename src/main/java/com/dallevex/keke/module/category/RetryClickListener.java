/*
 * Retry action for the empty and error views: it shows state 1, then loads the first page through
 * the cache path.
 */
package com.dallevex.keke.module.category;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RoomListFragment fragment;

    RetryClickListener(RoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showEmpty(1);
        fragment.loadRooms(0, 1);
    }
}
