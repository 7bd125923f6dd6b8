/*
 * Opens the room category screen for the clicked room type, passing its name and eType. The
 * adapter's context must be an Activity, or the cast throws.
 */
package com.dallevex.keke.module.home;

import android.app.Activity;
import android.view.View;

import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.activity.ActivityNavigator;

class HomeScrollClickListener implements View.OnClickListener {
    final HomeScrollAdapter adapter;
    final RoomTypeInfo info;

    HomeScrollClickListener(HomeScrollAdapter adapter, RoomTypeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openRoomCategory((Activity) adapter.context, info.sName, info.eType, null);
    }
}
