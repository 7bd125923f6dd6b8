/*
 * Handles taps on FloatLayout's voice icon. It switches the layout's mic state between OPEN and
 * ON_MIC, unless SessionCache reports the room type as CLOSE.
 */
package com.dallevex.keke.floatWindow.view;

import android.view.View;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.RoomMicState;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.chat.ChatModule;
import com.dallevex.keke.session.SessionCache;

class FloatLayoutClickListener implements View.OnClickListener {
    final FloatLayout layout;

    FloatLayoutClickListener(FloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.micRole = SessionCache.defaultRoomType;
        // In a CLOSE room the tap only sends TYPE_TEXT, and micState is left alone.
        if (layout.micRole == RoomMicState.CLOSE) {
            Ark.send(new ChatRoomModel.IntHolder(ChatModule.TYPE_TEXT));
        } else {

            // OPEN becomes ON_MIC and clears isFirstLaunch, while ON_MIC becomes OPEN and sets it.
            // Any other state, such as CLOSED, is kept but is still refreshed and broadcast.
            if (layout.micState == FloatLayout.MIC_STATE_OPEN) {
                SessionCache.isFirstLaunch = false;
                layout.micState = FloatLayout.MIC_STATE_ON_MIC;
            } else if (layout.micState == FloatLayout.MIC_STATE_ON_MIC) {
                SessionCache.isFirstLaunch = true;
                layout.micState = FloatLayout.MIC_STATE_OPEN;
            }
            layout.updateMicIcons();
            // The broadcast always gives OPEN as the room type.
            Ark.send(new ChatModels.RoomMember(layout.micState, RoomMicState.OPEN));
        }
    }
}
