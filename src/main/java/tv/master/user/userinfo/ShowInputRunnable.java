package tv.master.user.userinfo;

import tv.master.common.ui.InputUtils;

/**
 * Opens the soft keyboard for the activity's nickEdit field when run.
 */
class ShowInputRunnable implements Runnable {
    final SetUserActivity activity;

    ShowInputRunnable(SetUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputUtils.showInput(activity.nickEdit);
    }
}
