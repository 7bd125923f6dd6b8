/*
 * Resets the chat input panel to InputMode.NONE whenever a finger goes down on the message list.
 */
package tv.master.module.im.ui.chat;

import android.view.MotionEvent;
import android.view.View;

import tv.master.module.im.view.ChatInputView;

class ChatTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.inputView.setInputMode(ChatInputView.InputMode.NONE);
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles item
        // clicks.
        return false;
    }
}
