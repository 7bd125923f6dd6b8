/*
 * Holds one message and shows it as a toast when run; showToastDelayed posts it.
 */
package tv.master.user.share2;

import tv.master.common.utils.ToastUtil;

final class ToastRunnable implements Runnable {

    final String message;

    ToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.show(message);
    }
}
