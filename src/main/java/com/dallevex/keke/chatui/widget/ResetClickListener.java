/*
 * Click handler that hides everything through hideAll() and sets the page to -1, outside the 0 and
 * 1 pages that the panel uses.
 */
package com.dallevex.keke.chatui.widget;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final EmotionInputDetector detector;

    ResetClickListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onClick(View v) {
        detector.hideAll();
        detector.setPage(-1);
    }
}
