/*
 * ToastUtils schedules this after each shown toast to end the cooldown and cancel the current
 * toast, so an identical message can show again.
 */
package com.dallevex.keke.utils;

final class ToastCooldownReset implements Runnable {
    ToastCooldownReset() {
    }

    @Override
    public void run() {
        ToastUtils.cooldown = false;
        if(ToastUtils.toast != null)
            ToastUtils.toast.cancel();
    }
}
