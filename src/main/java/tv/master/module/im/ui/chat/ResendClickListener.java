/*
 * Handles confirmation in the resend dialog. The failed item is removed from the shared list and
 * its TIMMessage is sent again, so the presenter's dispatch adds it back as a new item at the end
 * instead of keeping two copies.
 */
package tv.master.module.im.ui.chat;

import android.view.View;

import tv.master.module.im.model.MessageItem;
import tv.master.module.im.model.business.ImMessageInfo;

class ResendClickListener implements View.OnClickListener {
    ResendClickListener(ChatActivity activity,MessageItem message) {
        this.activity = activity;
        this.message = message;
    }
    final ChatActivity activity;
    final MessageItem message;

    @Override
    public void onClick(View v) {
        activity.messages.remove(message);
        activity.presenter.sendMessage(new ImMessageInfo(message.getMessage()));
    }
}
