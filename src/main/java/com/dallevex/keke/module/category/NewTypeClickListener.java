/*
 * Handles the header's right-hand action: it sets SessionCache.unreadCount to 1, enters a room
 * through RoomController using the logged-in user's uid, and reports a "Click/Type/New" event.
 */
package com.dallevex.keke.module.category;

import android.view.View;

import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.SessionCache;

class NewTypeClickListener implements View.OnClickListener {
    final RoomCategoryActivity activity;

    NewTypeClickListener(RoomCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SessionCache.unreadCount = 1;
        RoomController.enterRoom(activity.getFragmentActivity(), LoginHelper.getLoginUid());
        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Type/New", "");
    }
}
