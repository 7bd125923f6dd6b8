/*
 * Pushes the activity's seat infos into the guest seat list, reading mSeatInfos when the runnable
 * runs, not when it is posted.
 */
package com.dallevex.keke.module.chatroom;

/**
 * 更新麦位信息
 */
class SeatInfoRefreshRunnable implements Runnable {
    final ChatRoomActivity activity;

    SeatInfoRefreshRunnable(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mGuestSeatList.setSeatInfos(activity.mSeatInfos);
    }
}
