/*
 * Runs on the main thread: copies the whole shared messages list into the adapter, scrolls to the
 * last row and redraws the list.
 */
package com.dallevex.keke.chatui.ui.fragment;

class RefreshMessageListRunnable implements Runnable {
    final LoadMessagesRunnable loader;

    RefreshMessageListRunnable(LoadMessagesRunnable loader) {
        this.loader = loader;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.loader.fragment.messageAdapter.addAll(this.loader.fragment.messages);
        this.loader.fragment.messageList.scrollToPosition(this.loader.fragment.messageAdapter.getCount() - 1);
        this.loader.fragment.messageAdapter.notifyDataSetChanged();
    }
}
