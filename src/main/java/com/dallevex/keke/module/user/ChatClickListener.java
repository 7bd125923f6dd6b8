/*
 * Counts a tap, then opens a one-to-one (C2C) chat with the user shown by UserZoneActivity.
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;
import tv.master.module.im.model.business.HYIMConversationType;
import tv.master.module.im.ui.chat.ChatActivity;

class ChatClickListener implements View.OnClickListener {
    final UserZoneActivity activity;

    ChatClickListener(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Chat");
        // The uid becomes a string by concatenation, and a null userCard.tInfo gives an empty
        // nickname, so a card without info still opens the chat.
        ChatActivity.start(activity.getFragmentActivity(),
                activity.userUid + "",
                activity.avatarUrl,
                activity.userCard.tInfo == null ? "" : activity.userCard.tInfo.sNick,
                HYIMConversationType.C2C);
    }
}
