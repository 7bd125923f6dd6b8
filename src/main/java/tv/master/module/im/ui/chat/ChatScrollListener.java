/*
 * Loads older history when the message list comes to rest scrolled to its top.
 */
package tv.master.module.im.ui.chat;

import android.widget.AbsListView;

import tv.master.module.im.model.business.ImMessageInfo;

class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;

    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Last first-visible position reported by onScroll, read when scrolling stops.
     */
    private int firstVisibleItem;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisibleItem == 0) {
            // 加载更多
            activity.presenter.loadHistory(
                    activity.messages.size() > 0 ? new ImMessageInfo(activity.messages.get(0).getMessage()) : null);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }
}
