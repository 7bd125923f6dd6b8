/*
 * Reports a long press to the listener's onItemSelected with the holder's data position, and
 * returns true so the long click counts as handled.
 */
package com.dallevex.keke.chatui.adapter.holder;

import android.view.View;

class LongClickListener implements View.OnLongClickListener {

    final MessageHolder holder;

    LongClickListener(MessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        holder.listener.onItemSelected(holder.getDataPosition());
        return true;
    }
}
