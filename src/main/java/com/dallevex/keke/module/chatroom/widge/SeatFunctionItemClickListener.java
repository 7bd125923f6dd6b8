/*
 * Maps a tap in a seat's function menu to the SeatFunction at that position and runs it through
 * performFunction. The array must be in the same order as the menu rows.
 */
package com.dallevex.keke.module.chatroom.widge;

import android.view.View;
import android.widget.AdapterView;

class SeatFunctionItemClickListener implements AdapterView.OnItemClickListener {

    final ChatSeatView seatView;
    final SeatFunction[] functions;

    SeatFunctionItemClickListener(ChatSeatView seatView, SeatFunction[] functions) {
        this.seatView = seatView;
        this.functions = functions;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        SeatFunction function = functions[position];
        seatView.performFunction(function);
    }
}
