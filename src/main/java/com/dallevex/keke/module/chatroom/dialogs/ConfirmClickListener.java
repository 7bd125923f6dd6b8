/*
 * Handles the confirm button of EditRoomDialog. It sends the typed text as a chat text event with
 * the current user's room URL appended, updates the session's last-active time, then closes the
 * dialog.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.duowan.ark.Ark;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.chat.ChatEvents;
import com.dallevex.keke.router.PlaneRouter;

class ConfirmClickListener implements View.OnClickListener {

    final EditRoomDialog outer;
    final String defaultText;
    final EditText text;

    ConfirmClickListener(EditRoomDialog outer, String defaultText, EditText text) {
        this.outer = outer;
        this.defaultText = defaultText;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // An empty field falls back to defaultText. EditRoomDialog passes the same string that it
        // shows as the hint, so an empty confirm sends what the user saw.
        String text = TextUtils.isEmpty(this.text.getText().toString()) ? defaultText : this.text.getText().toString();
        SessionCache.lastActiveTime = System.currentTimeMillis();
        Ark.send(new ChatEvents.TextMessageEvent(text + PlaneRouter.roomUrl(LoginHelper.getLoginUid())));
        outer.dismiss();
    }
}
