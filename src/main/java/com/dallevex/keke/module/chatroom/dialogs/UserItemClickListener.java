/*
 * Row tap handler that forwards the tap to the dialog's itemClickListener, passing position as
 * both position and id.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.View;

class UserItemClickListener implements View.OnClickListener {
    final ChatRoomUserListDialog.UserListAdapter adapter;
    final int position;

    UserItemClickListener(ChatRoomUserListDialog.UserListAdapter adapter0, int position0) {
        adapter = adapter0;
        position = position0;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getOwner().itemClickListener != null) {
            adapter.getOwner().itemClickListener.onItemClick(adapter.getOwner().listView, v, position, position);
        }
        // The dialog closes even when no item listener was set.
        adapter.getOwner().dismissAllowingStateLoss();
    }
}
