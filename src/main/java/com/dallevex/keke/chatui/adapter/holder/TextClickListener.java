/*
 * Forwards a tap on a text-only message to onItemClickWithText with the content view, the holder's
 * data position and the message content as it was when bound.
 */
package com.dallevex.keke.chatui.adapter.holder;

import android.view.View;

import com.dallevex.keke.chatui.enity.MessageInfo;

class TextClickListener implements View.OnClickListener {
    final MessageInfo info;
    final MessageHolder holder;

    TextClickListener(MessageHolder holder, MessageInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        holder.listener.onItemClickWithText(holder.contentText, holder.getDataPosition(), info.getContent());
    }
}
