/*
 * Forwards a tap on a room lock tip to the listener's onItemClick with the content view and the
 * holder's data position.
 */
package com.dallevex.keke.chatui.adapter.holder;

import android.view.View;

class SimpleClickListener implements View.OnClickListener {

    final SimpleMessageHolder holder;

    SimpleClickListener(SimpleMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.listener.onItemClick(holder.contentText, holder.getDataPosition());
    }
}
