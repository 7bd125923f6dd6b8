/*
 * Relays the result of one send back to the chat. On error it hands the failed message to the
 * view. On success it dispatches a null event, which ChatPresenter.update turns into a plain list
 * refresh through appendMessage(null).
 */
package tv.master.module.im.ui.chat;

import tv.master.module.im.callback.ResultCallback;
import tv.master.module.im.event.MessageEvent;
import tv.master.module.im.model.business.ImMessageInfo;

class PresenterCallback implements ResultCallback<ImMessageInfo> {
    final ChatPresenter presenter;
    final ImMessageInfo message;

    PresenterCallback(ChatPresenter presenter, ImMessageInfo message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onError(int code, String desc) {
        this.presenter.view.onMessageError(code, desc, this.message);
    }

    @Override
    public void onSuccess(ImMessageInfo data) {
        MessageEvent.getInstance().dispatch(null);
    }
}
