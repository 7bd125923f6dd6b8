/*
 * Forwards a view click to the seat's own onClick, so each seat subclass, such as ChatOwnerSeat,
 * decides what a tap does.
 */
package com.dallevex.keke.module.chatroom.widge;

import android.view.View;

class SeatClickListener implements View.OnClickListener {

    final ChatSeatView seatView;

    SeatClickListener(ChatSeatView seatView) {
        this.seatView = seatView;
    }

    @Override
    public void onClick(View view) {
        seatView.onClick();
    }
}
