/*
 * Connects the pull-to-refresh layout to UserManagerDialog: a pull is allowed only when
 * PtrViewUtils finds the dialog's listView able to be pulled down, and starting a refresh re-sends
 * the dialog's member list request. The dialog's onUserListResult ends the refresh.
 */
package com.dallevex.keke.module.roomusermanager.ui;

import android.view.View;

import com.dallevex.keke.ui.cube.PtrFrameLayout;
import com.dallevex.keke.ui.cube.PtrHandler;
import com.dallevex.keke.ui.cube.PtrViewUtils;

class RoomUserRefreshHandler implements PtrHandler {

    final UserManagerDialog dialog;

    RoomUserRefreshHandler(UserManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return PtrViewUtils.checkContentCanBePulledDown(ptrFrameLayout, dialog.listView, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Goes through the dialog's weak self reference; once it is cleared nothing is requested.
        if(dialog.selfRef.get() != null) {
            dialog.selfRef.get().loadUsers();
        }
    }
}
