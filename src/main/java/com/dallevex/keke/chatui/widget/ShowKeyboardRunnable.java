/*
 * Posted task that applies the detector's current page and then asks inputMethodManager to show
 * the soft keyboard for editText.
 */
package com.dallevex.keke.chatui.widget;

class ShowKeyboardRunnable implements Runnable {
    final EmotionInputDetector detector;

    ShowKeyboardRunnable(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        detector.applyPage();
        detector.inputMethodManager.showSoftInput(detector.editText, 0);
    }
}
