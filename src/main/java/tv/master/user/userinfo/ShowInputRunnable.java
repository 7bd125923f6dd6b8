/*
 * Runnable that opens the soft keyboard on SetUserActivity's nickEdit field when run.
 */
package tv.master.user.userinfo;

import tv.master.common.ui.KeyboardUtil;

class ShowInputRunnable implements Runnable {
    final SetUserActivity activity;

    ShowInputRunnable(SetUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtil.showKeyboard(activity.nickEdit);
    }
}
