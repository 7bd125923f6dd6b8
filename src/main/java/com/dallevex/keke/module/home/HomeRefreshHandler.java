/*
 * Links pull-to-refresh to HomeFragment: a pull is accepted only while its scroll layout is at the
 * top, and starting a refresh reloads the current page.
 */
package com.dallevex.keke.module.home;

import android.view.View;

import com.dallevex.keke.ui.cube.PtrFrameLayout;
import com.dallevex.keke.ui.cube.PtrHandler;

class HomeRefreshHandler implements PtrHandler {
    final HomeFragment owner;

    HomeRefreshHandler(HomeFragment owner) { this.owner = owner; }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return owner.scrollLayout.isAtTop();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) { owner.refreshCurrentPage(); }
}
