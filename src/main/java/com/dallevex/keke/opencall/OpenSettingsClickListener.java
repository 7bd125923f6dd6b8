/*
 * Positive button of the microphone-permission dialog. It opens the ROM-specific permission
 * settings, clears isFirstLaunch and broadcasts the same MIC_DISABLED event as the ignore button.
 * Unlike that button, it leaves the activity's dialog flag at 1.
 */
package com.dallevex.keke.opencall;

import android.view.View;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.RoomMicState;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.module.chatroom.BarrageFragment;
import com.dallevex.keke.session.SessionCache;

class OpenSettingsClickListener implements View.OnClickListener {
    final BaseChatActivity activity;

    OpenSettingsClickListener(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;

    }

    @Override
    public void onClick(View view) {
        BaseChatActivity.openPermissionSettings(this.activity);
        SessionCache.isFirstLaunch = false;
        Ark.send(new ChatModels.RoomMember(BarrageFragment.MIC_DISABLED, RoomMicState.OPEN));
    }
}
