/*
 * Connects the pull-to-refresh layout to the dialog. Pulling is allowed only when the list cannot
 * scroll further up, and starting a refresh reloads the users.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.View;

import com.dallevex.keke.ui.cube.PtrFrameLayout;
import com.dallevex.keke.ui.cube.PtrHandler;
import com.dallevex.keke.ui.cube.PtrViewUtils;

class UserListRefreshHandler implements PtrHandler {
    final ChatRoomUserListDialog owner;

    UserListRefreshHandler(ChatRoomUserListDialog owner0) {
        owner = owner0;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // Checks the dialog's listView rather than the content view passed in.
        return PtrViewUtils.checkContentCanBePulledDown(ptrFrameLayout, owner.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        owner.loadUsers();
    }
}
