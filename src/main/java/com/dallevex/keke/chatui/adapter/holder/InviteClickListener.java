/*
 * Forwards a tap on the invite button to onItemClickWithText. It passes the holder's content view,
 * its current data position and the message's raw content as captured at bind time.
 */
package com.dallevex.keke.chatui.adapter.holder;

import android.view.View;

import com.dallevex.keke.chatui.enity.MessageInfo;

class InviteClickListener implements View.OnClickListener {
    final MessageInfo info;
    final MessageHolder holder;

    InviteClickListener(MessageHolder holder, MessageInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        holder.listener.onItemClickWithText(holder.contentText, holder.getDataPosition(), info.getContent());
    }
}
