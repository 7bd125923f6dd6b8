/*
 * Send button handler: it reports a click statistic, posts the edit field's current text as a
 * ChatEvents.TextMessageEvent through Ark.send, and then clears the field.
 */
package com.dallevex.keke.chatui.widget;

import android.view.View;

import com.duowan.ark.Ark;
import com.dallevex.keke.chat.ChatEvents;
import com.dallevex.keke.report.StatisticsHelper;

class SendClickListener implements View.OnClickListener {
    final EmotionInputDetector detector;

    SendClickListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onClick(View v) {
        // send
        StatisticsHelper.getInstance().reportTimes("Click/Room/SendWordMessage");
        Ark.send(new ChatEvents.TextMessageEvent(detector.editText.getText().toString()));
        // The text is read into the event above before this clear runs.
        detector.editText.setText("");
    }
}
