/*
 * Opens the tapped online user's profile page, passing that user's uid in the USER_ZONE_UID extra.
 */
package com.dallevex.keke.module.chatroom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dallevex.MaiMai.RoomUsrListElem;
import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.module.user.UserZoneActivity;

/**
 * 在线用户点击
 */
class UserItemClickListener implements AdapterView.OnItemClickListener {
    final ChatRoomActivity activity;

    UserItemClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i <= adapterView.getAdapter().getCount()) {
            // Items are cast to RoomUsrListElem, so the adapter must hold that type.
            RoomUsrListElem elem = (RoomUsrListElem) adapterView.getAdapter().getItem(i);
            // A null item opens nothing.
            if (elem != null) {
                // Both the intent and the transition start use the activity held in mActivityRef.
                Intent it = new Intent(activity.mActivityRef.get(), UserZoneActivity.class);
                it.putExtra("USER_ZONE_UID", elem.tInfo.lUid);
                ActivityNavigator.startActivityWithTransition(activity.mActivityRef.get(), it, null);
            }
        }
    }
}
