/*
 * Connects pull-to-refresh to the room list fragment. A pull is allowed only when PtrViewUtils
 * says the list can be pulled down, and starting one reloads the first page from the network,
 * skipping the cache.
 */
package com.dallevex.keke.module.category;

import android.view.View;

import com.dallevex.keke.ui.cube.PtrFrameLayout;
import com.dallevex.keke.ui.cube.PtrHandler;
import com.dallevex.keke.ui.cube.PtrViewUtils;

class RefreshHandler implements PtrHandler {
    final RoomListFragment fragment;

    RefreshHandler(RoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrViewUtils.checkContentCanBePulledDown(frame, fragment.recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The request's response or error handler calls stopRefresh, which ends the pull.
        fragment.loadRooms(0, 0);
    }
}
