package com.dallevex.keke.opencall;

import android.view.View;
import android.view.ViewTreeObserver;

import com.duowan.ark.util.Logger;

/**
 * Watches the content view's height; a drop of more than a quarter below the tallest height seen
 * means the soft keyboard covers it.
 */
class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "chat.BaseChatActivity";

    final BaseChatActivity activity;
    final View rootView;
    private int fullHeight = 0;
    private boolean keyboardShown = false;

    ContentLayoutListener(BaseChatActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        int height = rootView.getHeight();
        fullHeight = Math.max(fullHeight, height);
        boolean shown = fullHeight > 0 && fullHeight - height > fullHeight / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            Logger.info(TAG, "content layout changed, keyboard shown: " + shown);
        }
    }
}
