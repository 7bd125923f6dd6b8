/*
 * Watches avatar loads for a seat and reacts only when one completes. If the seat view is still
 * reachable and reports itself empty at that moment, it reapplies the empty-seat look. That way a
 * finished image does not stay on a vacant seat.
 */
package com.dallevex.keke.module.chatroom.widge;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SeatImageLoadListener implements ImageLoadingListener {

    final ChatSeatView seatView;

    SeatImageLoadListener(ChatSeatView seatView) {
        this.seatView = seatView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (seatView.selfRef.get() != null && seatView.selfRef.get().isEmpty()) {
            seatView.selfRef.get().showEmptySeat();
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
