/*
 * Handles tag taps in one category row of RoomTypeAdapter and turns the selected position into the
 * selection shared by the whole list. It writes the adapter's selectedTypes and calls its listener
 * directly. It then refreshes the adapter so the other rows redraw against the new selection.
 */
package com.dallevex.keke.module.chatroom.roomtype;

import com.dallevex.MaiMai.RoomTypeInfo;

import java.util.List;

import tv.master.common.ui.widget.flowTagLayout.FlowTagLayout;
import tv.master.common.ui.widget.flowTagLayout.OnTagSelectListener;

class RoomTypeSelectListener implements OnTagSelectListener {
    final List types;
    final RoomTypeAdapter adapter;
    final RoomTypeAdapter.ViewHolder holder;

    RoomTypeSelectListener(RoomTypeAdapter adapter, RoomTypeAdapter.ViewHolder holder, List types) {
        this.adapter = adapter;
        this.holder = holder;
        this.types = types;
    }

    @Override
    public void onTagSelected(FlowTagLayout parent, List<Integer> selectedList) {
        // Clearing first lets a tap in this row replace a choice in any other row. Only the first
        // selected position is used, and an empty list reports null to the listener.
        adapter.selectedTypes.clear();
        if (selectedList.size() > 0) {
            holder.selectedPos = selectedList.get(0);
            RoomTypeInfo roomType = (RoomTypeInfo) types.get(holder.selectedPos);
            if (adapter.listener != null) {
                adapter.listener.onRoomTypeSelected(roomType);
            }
            adapter.selectedTypes.add(roomType);
        } else {
            if (adapter.listener != null) {
                adapter.listener.onRoomTypeSelected(null);
            }
        }
        adapter.notifyDataSetChanged();
    }

}
