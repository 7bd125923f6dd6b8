/*
 * A tap on the message list drops every pending callback and message on the chat adapter's handler
 * (a null token matches all of them) and hides the input panels.
 */
package com.dallevex.keke.chatui.ui.fragment;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
    final ChatMessageFragment fragment;

    ChatClickListener(ChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.messageAdapter.handler.removeCallbacksAndMessages(null);
        this.fragment.inputDetector.hideAll();
    }
}
