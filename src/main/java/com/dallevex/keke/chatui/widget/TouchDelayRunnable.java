/*
 * Runs 200 ms after a touch closes the panel; through the listener's detector, it restores the
 * input weight and then applies the page.
 */
package com.dallevex.keke.chatui.widget;

class TouchDelayRunnable implements Runnable {

    final EmotionTouchListener detector;

    TouchDelayRunnable(EmotionTouchListener detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        detector.detector.restoreInputWeightDelayed();
        detector.detector.applyPage();
    }
}
