/*
 * A countdown bound to a FloatView whose tick and finish handlers both cancel the owner's
 * longPressTimer, ending it at its first tick.
 */
package com.dallevex.keke.module.floatwindow;

import android.os.CountDownTimer;

class LongPressTimer extends CountDownTimer {
    final FloatView owner;

    LongPressTimer(FloatView floatView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = floatView;
    }

    @Override
    public void onTick(long l) {
        this.owner.longPressTimer.cancel();
    }

    @Override
    public void onFinish() {
        this.owner.longPressTimer.cancel();
    }
}
