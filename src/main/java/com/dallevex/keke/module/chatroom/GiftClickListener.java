/*
 * Records a gift button click and posts a UserInfoEvent carrying a newly built RoomUserInfo,
 * leaving the gift flow to whatever handles that event.
 */
package com.dallevex.keke.module.chatroom;

import android.view.View;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.keke.module.gifs.GiftEvents;
import com.dallevex.keke.report.StatisticsHelper;

/**
 * 点击礼物
 */
class GiftClickListener implements View.OnClickListener {
    final BarrageFragment fragment;

    GiftClickListener(BarrageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatisticsHelper.getInstance().reportTimes("Click/Room/Gift");
        Ark.send(new GiftEvents.UserInfoEvent(new RoomUserInfo()));
    }
}
