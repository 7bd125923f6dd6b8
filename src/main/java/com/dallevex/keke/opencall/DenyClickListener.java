/*
 * Ignore button of the microphone-permission dialog. It clears isFirstLaunch so that openVoice
 * will not open the mic, broadcasts a MIC_DISABLED mic event and resets the activity's dialog flag
 * to 0.
 */
package com.dallevex.keke.opencall;

import android.view.View;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.RoomMicState;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.module.chatroom.BarrageFragment;
import com.dallevex.keke.session.SessionCache;

class DenyClickListener implements View.OnClickListener {
    final BaseChatActivity activity;

    DenyClickListener(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override
    public void onClick(View view) {
        SessionCache.isFirstLaunch = false;
        Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_DISABLED, RoomMicState.OPEN));
        this.activity.permissionDialogShown = 0;
    }
}
