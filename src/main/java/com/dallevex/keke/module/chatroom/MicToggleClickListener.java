/*
 * Toggles the local microphone between open and disabled on click, after first copying the room
 * mic state from the session cache into the fragment.
 */
package com.dallevex.keke.module.chatroom;

import android.view.View;

import com.dallevex.MaiMai.RoomMicState;
import com.dallevex.keke.opencall.AudioEngineManager;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.SessionCache;

/**
 * 麦克风开关点击
 */
class MicToggleClickListener implements View.OnClickListener {
    final BarrageFragment fragment;

    MicToggleClickListener(BarrageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatisticsHelper.getInstance().reportTimes("Click/Room/Mic");
        // Copied on every click, before the check below reads it.
        fragment.micState = SessionCache.defaultRoomType;
        // Does nothing when the room's mic state is CLOSE or the fragment's status is MIC_CLOSED.
        if (fragment.micState == RoomMicState.CLOSE || fragment.micStatus == BarrageFragment.MIC_CLOSED) {
            return;
        }
        if (fragment.micStatus == BarrageFragment.MIC_OPEN) {
            // Open becomes disabled: voice is closed and the session flag is cleared. The other
            // branch sets the flag and opens voice; both call stopRefresh afterwards.
            SessionCache.isFirstLaunch = false;
            AudioEngineManager.getInstance().closeVoice();
            fragment.micStatus = BarrageFragment.MIC_DISABLED;
            fragment.stopRefresh();
        } else if (fragment.micStatus == BarrageFragment.MIC_DISABLED) {
            SessionCache.isFirstLaunch = true;
            AudioEngineManager.getInstance().openVoice();
            fragment.micStatus = BarrageFragment.MIC_OPEN;
            fragment.stopRefresh();
        }
    }
}
