/*
 * Watches touches for the EmotionInputDetector. On finger-up it closes an open panel and resets
 * the page to 0, then after 200 ms runs TouchDelayRunnable to restore the input weight and apply
 * the page.
 */
package com.dallevex.keke.chatui.widget;

import android.view.MotionEvent;
import android.view.View;

class EmotionTouchListener implements View.OnTouchListener {

    final EmotionInputDetector detector;

    EmotionTouchListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && detector.panelContainer.isShown()) {
            detector.lockInputHeight();
            detector.hidePanel(true);
            detector.setPage(0);
            // 延迟200毫秒后解锁高度
            detector.editText.postDelayed(new TouchDelayRunnable(this), 200);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP && !detector.panelContainer.isShown()) {
            detector.setPage(0);
        }
        // Returning false leaves the event unconsumed, so the touched view still receives its
        // normal handling.
        return false;
    }
}
