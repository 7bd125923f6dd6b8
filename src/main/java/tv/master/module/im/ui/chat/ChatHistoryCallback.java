/*
 * Resets the presenter's loading flag on both outcomes of a history load; only success forwards
 * the message list to presenter.view.loadMessages, and the error code and text are dropped.
 */
package tv.master.module.im.ui.chat;

import java.util.List;

import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.model.business.ImMessageInfo;

class ChatHistoryCallback implements ResultCallback<List<ImMessageInfo>> {

    final ChatPresenter presenter;

    ChatHistoryCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int i, String s) {
        presenter.loading = false;
    }

    @Override
    public void onSuccess(List<ImMessageInfo> messageInfo2s) {
        presenter.loading = false;
        presenter.view.loadMessages(messageInfo2s);
    }
}
