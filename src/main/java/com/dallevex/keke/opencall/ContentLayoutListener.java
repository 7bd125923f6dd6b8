package com.dallevex.keke.opencall;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.duowan.ark.util.Logger;

/**
 * Watches the content view's visible height; a drop of more than a quarter of the view means the
 * soft keyboard covers it.
 */
class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "chat.BaseChatActivity";

    final BaseChatActivity activity;
    final View rootView;
    private boolean keyboardShown = false;

    ContentLayoutListener(BaseChatActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        boolean shown = height > 0 && height - visible.bottom > height / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            Logger.info(TAG, "content layout changed, keyboard shown: " + shown);
        }
    }
}
