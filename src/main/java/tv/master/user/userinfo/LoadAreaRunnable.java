/*
 * Runnable that openAreaPicker hands to ThreadUtil.runOnOtherThread to call
 * UserInfoActivity.loadAreaData off the UI thread.
 */
package tv.master.user.userinfo;

class LoadAreaRunnable implements Runnable {
    final UserInfoActivity activity;

    LoadAreaRunnable(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAreaData();
    }
}
