/*
 * Handles taps on the emoji button of an EmotionInputDetector. A tap opens the bottom panel on
 * ViewPager page 1, or closes the panel if page 1 is already showing. Any change that shows or
 * hides the panel while the keyboard or panel is visible is wrapped between lockInputHeight() and
 * restoreInputWeightDelayed().
 */
package com.dallevex.keke.chatui.widget;

import android.view.View;

class EmojiClickListener implements View.OnClickListener {
    final EmotionInputDetector detector;

    EmojiClickListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onClick(View v) {
        if (detector.panelContainer.isShown()) {
            // If the panel is open on another page, the tap switches it to page 1. A second tap
            // while page 1 is showing closes the panel and resets the page to 0.
            if (detector.currentPage != 1) {
                detector.lockInputHeight();
                detector.viewPager.setCurrentItem(1);
                detector.setPage(1);
                detector.restoreInputWeightDelayed();
            }
            else {
                detector.lockInputHeight();
                detector.hidePanel(true);
                detector.setPage(0);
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
            detector.viewPager.setCurrentItem(1);
            detector.setPage(1);
        }
    }
}
