package com.dallevex.keke.module.chatroom;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.dallevex.keke.chat.ChatEvents;
import com.dallevex.keke.report.StatisticsHelper;

class BarrageEditorListener implements TextView.OnEditorActionListener {

    final BarrageFragment fragment;

    BarrageEditorListener(BarrageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires on the IME send action or a hardware Enter key; event is null for plain IME
        // actions. Sends the text once (on key down for a hardware key), clears the field, and
        // returns true to consume it.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                Ark.send(new ChatEvents.TextMessageEvent(fragment.inputEditText.getText().toString()));
                StatisticsHelper.getInstance().reportTimes("Click/Room/SendWordMessage");
                fragment.inputEditText.setText("");
            }
            return true;
        }
        return false;
    }
}
