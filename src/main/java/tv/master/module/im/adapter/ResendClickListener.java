/*
 * Forwards a click on a row's send-error icon to the adapter's itemListener with the captured
 * message; setItemListener must have been called first, since onClick dereferences it.
 */
package tv.master.module.im.adapter;

import android.view.View;

import tv.master.module.im.model.MessageItem;

class ResendClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final MessageItem message;

    ResendClickListener(MessageAdapter messageAdapter, MessageItem messageItem) {
        adapter = messageAdapter;
        message = messageItem;
    }

    @Override
    public void onClick(View v) {
        adapter.itemListener.onItemAction(message);
    }
}
