/*
 * Opens the room category screen for the tapped room type and reports the click with the type's
 * name as its label. The adapter's context3 must be an Activity for the cast to succeed.
 */
package com.dallevex.keke.module.home;

import android.app.Activity;
import android.view.View;

import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class HomeTypeClickListener implements View.OnClickListener {
    final HomeTypeAdapter adapter;
    final RoomTypeInfo info;

    HomeTypeClickListener(HomeTypeAdapter adapter, RoomTypeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openRoomCategory((Activity) adapter.context3, info.sName, info.eType, null);

        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Homepage/LableBanner", info.sName);
    }
}
