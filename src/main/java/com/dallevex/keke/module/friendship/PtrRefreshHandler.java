/*
 * Connects pull-to-refresh to the fragment: a pull is allowed only when the recycler view can be
 * pulled down, and starting one reloads the first page in mode 0.
 */
package com.dallevex.keke.module.friendship;

import android.view.View;

import com.dallevex.keke.ui.cube.PtrFrameLayout;
import com.dallevex.keke.ui.cube.PtrHandler;
import com.dallevex.keke.ui.cube.PtrViewUtils;

class PtrRefreshHandler implements PtrHandler {
    final FriendListFragment fragment;

    PtrRefreshHandler(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrViewUtils.checkContentCanBePulledDown(frame, fragment.recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadData(0);
    }
}
