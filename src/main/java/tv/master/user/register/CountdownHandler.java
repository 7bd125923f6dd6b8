/*
 * Drives the resend countdown on the register activity's SMS button. Each 1001 tick disables the
 * button, decrements the shared countdownSeconds and reschedules itself one second later until the
 * count reaches zero, then 1003 re-enables the button.
 */
package tv.master.user.register;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final RegisterActivity activity;

    CountdownHandler(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 1001: countdown tick, 1003: countdown finished
        if (msg.what == 1001) {
            activity.getSmsButton.setEnabled(false);
            activity.getSmsButton.setClickable(false);
            // Pre-decrement: a count of 3 shows 2, 1 and 0 on successive ticks, and the tick that
            // shows 0 sends 1003 instead of another tick.
            activity.getSmsButton.setText("重新获取(" + (--activity.countdownSeconds) + ")");
            if (activity.countdownSeconds > 0)
                activity.countdownHandler.sendEmptyMessageDelayed(1001, 1000);
            else
                activity.countdownHandler.sendEmptyMessageDelayed(1003, 0);
        } else if (msg.what == 1003) {
            activity.getSmsButton.setEnabled(true);
            activity.getSmsButton.setClickable(true);
            activity.getSmsButton.setText("获取验证码");
        }
    }
}
