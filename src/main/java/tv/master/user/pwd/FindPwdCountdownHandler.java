/*
 * Runs the resend-SMS countdown on the owner's send button, one message per second, reading and
 * changing the counter and button stored on FindPwdFragment.
 */
package tv.master.user.pwd;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

class FindPwdCountdownHandler extends Handler {
    final FindPwdFragment owner;

    FindPwdCountdownHandler(FindPwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each tick disables the button, decrements countdownSeconds and posts itself again after
        // 1000 ms. Starting from 60, the label counts down from 59 to 0, and then the end message
        // is posted at once.
        if (msg.what == FindPwdFragment.MSG_SEND_TICK) {
            owner.sendSmsButton.setEnabled(false);
            owner.sendSmsButton.setClickable(false);
            owner.sendSmsButton.setTextColor(Color.WHITE);
            owner.countdownSeconds--;
            owner.sendSmsButton.setText("重新获取(" + owner.countdownSeconds + ")");
            if (owner.countdownSeconds > 0) {
                owner.countdownHandler.sendEmptyMessageDelayed(FindPwdFragment.MSG_SEND_TICK, 1000);
            } else {
                owner.countdownHandler.sendEmptyMessageDelayed(FindPwdFragment.MSG_COUNTDOWN_END, 0);
            }
        } else if (msg.what == FindPwdFragment.MSG_COUNTDOWN_END) {
            owner.sendSmsButton.setEnabled(true);
            owner.sendSmsButton.setClickable(true);
            owner.sendSmsButton.setTextColor(Color.WHITE);
            owner.sendSmsButton.setText("获取验证码");
        }
    }
}
