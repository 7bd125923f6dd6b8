/*
 * Handles taps on the input-mode button. A tap opens the panel on page 0, or closes it if page 0
 * is already showing, and switches emojiButton's background between the input and emoji selectors
 * to match. Only showing or hiding the panel is wrapped in lockInputHeight() and
 * restoreInputWeightDelayed().
 */
package com.dallevex.keke.chatui.widget;

import android.view.View;

import io.agora.openacall.R;

class InputClickListener implements View.OnClickListener {
    final EmotionInputDetector detector;

    InputClickListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onClick(View v) {
        if (detector.panelContainer.isShown()) {
            // If the panel is open on another page, it flips to page 0 without locking the height.
            if (detector.currentPage != 0) {
                detector.viewPager.setCurrentItem(0);
                detector.setPage(0);
                detector.emojiButton
                                .setBackgroundResource(R.drawable.selector_chat_room_input);
            }
            else {
                detector.lockInputHeight();
                detector.hidePanel(true);
                detector.setPage(0);
                detector.emojiButton
                                .setBackgroundResource(R.drawable.selector_chat_room_emoji);
                detector.restoreInputWeightDelayed();
            }
        }
        else {
            if (detector.isKeyboardShown()) {
                detector.lockInputHeight();
                detector.showPanel();
                detector.restoreInputWeightDelayed();
            }
            else {
                detector.showPanel();
            }
            detector.viewPager.setCurrentItem(0);
            detector.setPage(0);
            detector.emojiButton
                            .setBackgroundResource(R.drawable.selector_chat_room_input);
        }
    }
}
