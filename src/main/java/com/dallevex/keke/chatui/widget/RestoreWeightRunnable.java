/*
 * Sets the detector's inputContainer weight back to 1 by editing its existing layout params in
 * place. The cast requires those params to be LinearLayout.LayoutParams.
 */
package com.dallevex.keke.chatui.widget;

import android.widget.LinearLayout;

class RestoreWeightRunnable implements Runnable {

    final EmotionInputDetector detector;

    RestoreWeightRunnable(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detector.inputContainer
                        .getLayoutParams();
        params.weight = 1.0F;
    }
}
