package tv.master.user.register;

import tv.master.common.ui.SoftInputHelper;

/**
 * Hides the soft keyboard attached to phoneInput; it is posted from onDestroy.
 */
class RegisterShowInputRunnable implements Runnable {
    final RegisterActivity activity;

    RegisterShowInputRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SoftInputHelper.hideSoftInput(activity.phoneInput);
    }
}
