/*
 * Opens the IM settings screen for the current peer with the activity's identify, nickName and
 * imgUrl. ChatActivity installs it only for C2C chats.
 */
package tv.master.module.im.ui.chat;

import android.view.View;

import tv.master.module.im.ui.setting.IMSettingActivity;

class SettingClickListener implements View.OnClickListener {
    final ChatActivity activity;

    SettingClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IMSettingActivity.start(activity.context, activity.identify, activity.nickName, activity.imgUrl);
    }
}
