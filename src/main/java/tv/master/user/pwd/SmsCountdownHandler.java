/*
 * Runs the SMS resend countdown for ChangePwd by re-posting its own messages. Each TICK disables
 * the button, decrements the count and shows the remaining seconds; a DONE message re-enables the
 * button. Starting from 60, the labels run from 59 down to 0 at one-second intervals, and DONE
 * follows immediately.
 */
package tv.master.user.pwd;

import android.os.Handler;
import android.os.Message;

class SmsCountdownHandler extends Handler {
    final ChangePwd changePwd;

    SmsCountdownHandler(ChangePwd changePwd) {
        this.changePwd = changePwd;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == changePwd.MSG_SMS_TICK) {
            changePwd.smsButton.setEnabled(false);
            changePwd.smsButton.setClickable(false);
            changePwd.smsButton.setText("重新获取(" + --changePwd.countdownSeconds + ")");
            // The count is checked after the decrement, so the tick that shows 0 posts DONE with
            // no delay instead of another TICK.
            if (changePwd.countdownSeconds > 0) {
                changePwd.handler3.sendEmptyMessageDelayed(changePwd.MSG_SMS_TICK, 1000);
            } else {
                changePwd.handler3.sendEmptyMessageDelayed(changePwd.MSG_SMS_DONE, 0);
            }
        } else if (msg.what == changePwd.MSG_SMS_DONE) {
            changePwd.smsButton.setEnabled(true);
            changePwd.smsButton.setClickable(true);
            changePwd.smsButton.setText("获取验证码");
        }
    }
}
