/*
 * Runnable that shows text in the shared ArkToast toast, centered with the given offsets and
 * duration. One static toast is created lazily and reused, so each show replaces the previous
 * text.
 */
package com.duowan.ark.ui;

import android.view.Gravity;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;

final class ToastShowTask implements Runnable {
    final int xOff;
    final int yOff;
    final CharSequence text;
    final int duration;

    ToastShowTask(int xOff, int yOff, CharSequence text, int duration) {
        this.xOff = xOff;
        this.yOff = yOff;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Debug check that this runs on the main thread, where toast calls must happen.
        Ark.crashIfNotInMainThreadDebug("must in main thread!");
        if (ArkToast.sToast == null) {
            ArkToast.createToast();
        }
        // Exceptions from the toast calls are logged rather than thrown to the posting thread.
        try {
            ArkToast.sToast.setGravity(Gravity.CENTER, xOff, yOff);
            ArkToast.sToast.setText(text);
            ArkToast.sToast.setDuration(duration);
            ArkToast.sToast.show();
        } catch (Exception e) {
            Logger.error("ArkToast", e);
        }
    }
}
