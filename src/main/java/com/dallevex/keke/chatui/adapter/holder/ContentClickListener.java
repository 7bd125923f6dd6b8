/*
 * Forwards a tap to the listener's onItemClick with the holder's content view and its current data
 * position.
 */
package com.dallevex.keke.chatui.adapter.holder;

import android.view.View;

class ContentClickListener implements View.OnClickListener {

    final MessageHolder holder;

    ContentClickListener(MessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.listener.onItemClick(holder.contentText, holder.getDataPosition());
    }
}
