/*
 * Hides the soft keyboard through the activity's phone field; RegisterActivity posts this 300 ms
 * after onDestroy.
 */
package tv.master.user.register;

import tv.master.common.ui.KeyboardUtil;

class RegisterShowInputRunnable implements Runnable {
    final RegisterActivity activity;

    RegisterShowInputRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtil.hideKeyboard(activity.phoneInput);
    }
}
