/*
 * Forwards a row click to the adapter's item click listener with the row position as both position
 * and id, matching RoomUserListAdapter.getItemId; the AdapterView argument is null.
 */
package com.dallevex.keke.module.roomusermanager.ui;

import android.view.View;

class RoomUserItemClickListener implements View.OnClickListener {

    final RoomUserListAdapter adapter;

    final int position;

    RoomUserItemClickListener(RoomUserListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(null, v, position, position);
        }
    }
}
