/*
 * Reacts to scroll state changes on the message list. Each handled change clears pending callbacks
 * on the adapter's handler, then either redraws the list or hides the input panels.
 */
package com.dallevex.keke.chatui.ui.fragment;

import android.support.v7.widget.RecyclerView;

class ChatScrollListener extends RecyclerView.OnScrollListener {
    final ChatMessageFragment fragment;

    ChatScrollListener(ChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            // 0 is SCROLL_STATE_IDLE: once scrolling stops, pending handler work is dropped and
            // every row is rebound.
            case 0:
                this.fragment.messageAdapter.handler.removeCallbacksAndMessages(null);
                this.fragment.messageAdapter.notifyDataSetChanged();
                return;
            // 1 is SCROLL_STATE_DRAGGING: a user drag also hides the input panels, while settling
            // (2) is ignored.
            case 1:
                this.fragment.messageAdapter.handler.removeCallbacksAndMessages(null);
                this.fragment.inputDetector.hideAll();
                return;
            default:
                return;
        }
    }
}
