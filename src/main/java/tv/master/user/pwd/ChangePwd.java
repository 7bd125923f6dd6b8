/*
 * Drives a password change by SMS in three server round trips, each answered asynchronously
 * through onAuthEvent. The SMS button calls checkPwdToken; a successful CheckModPwdEvent triggers
 * sendPwdSms, and a successful SendSmsEvent starts the countdown run by SmsCountdownHandler. The
 * submit button calls verifySmsCode; a successful VerifySmsCodeEvent triggers submitNewPassword,
 * which sends the SHA-1 of the new password. Each request reads UdbModule.verifyTime and
 * UdbModule.pendingToken as shared state, and events reach the activity only between onResume and
 * onPause.
 */
package tv.master.user.pwd;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.duowan.ark.signal.annotation.Subscribe;
import com.dallevex.keke.UdbModule;
import com.sydarel.util.Sha1Util;
import com.selsavik.LoginProxy;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import tv.master.common.base.BaseActivity;
import tv.master.user.R;
import tv.master.user.login.LoginInterface;

public class ChangePwd extends BaseActivity {

    /**
     * Message codes for handler3. SmsCountdownHandler compares msg.what against both: TICK counts
     * down one second, and DONE restores the SMS button.
     */
    static final int MSG_SMS_TICK = 1001;
    static final int MSG_SMS_DONE = 1003;
    EditText pwdEdit;
    EditText smsCodeEdit;
    Button smsButton;
    ImageView submitButton;
    private EventWatcher eventWatcher = new ChangePwdEventWatcher(this);
    /**
     * Seconds left before the SMS button can be used again. It is reset to 60 on each successful
     * send and decremented by SmsCountdownHandler before it is shown, so the first label reads 59.
     */
    int countdownSeconds = 60;
    /**
     * Created during field initialization, so the no-argument Handler constructor binds it to the
     * looper of the thread that constructs the activity.
     */
    Handler handler3 = new SmsCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        pwdEdit = (EditText) findViewById(R.id.login_pwd_edt);
        smsCodeEdit = (EditText) findViewById(R.id.login_sms_edt);
        smsButton = (Button) findViewById(R.id.get_sms);
        submitButton = (ImageView) findViewById(R.id.login_button);

        smsButton.setOnClickListener(new ChangePwdSmsClickListener(this));
        submitButton.setOnClickListener(new ChangePwdSubmitClickListener(this));

    }

    /**
     * First step of the chain; its reply arrives as a CheckModPwdEvent in onAuthEvent.
     */
    void checkPwdToken() {
        String pendingToken = UdbModule.pendingToken;
        LoginProxy.getInstance().checkPwdCP(pendingToken);
    }

    void sendPwdSms() {
        long verifyTime = UdbModule.verifyTime;
        String pendingToken = UdbModule.pendingToken;
        LoginProxy.getInstance().modPwd_sendSms(verifyTime, pendingToken);
    }

    /**
     * Sends the code as typed, even if it is empty. The reply is a VerifySmsCodeEvent, and only
     * its success leads on to submitNewPassword.
     */
    void verifySmsCode() {
        long verifyTime = UdbModule.verifyTime;
        String pendingToken = UdbModule.pendingToken;
        String inputCode = smsCodeEdit.getText().toString();
        LoginProxy.getInstance().modPwd_verifySms(verifyTime, pendingToken, inputCode);
    }

    /**
     * Only the SHA-1 digest of the new password is passed to LoginProxy, not the plain text.
     */
    void submitNewPassword() {
        long verifyTime = UdbModule.verifyTime;
        String pendingToken = UdbModule.pendingToken;
        String pwd = pwdEdit.getText().toString();
        LoginProxy.getInstance().modPwd(verifyTime, pendingToken,
                Sha1Util.SHA1(pwd));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and removing in onPause means any auth event delivered while the
        // activity is paused never reaches onAuthEvent.
        LoginProxy.getInstance().addEventWatcher(eventWatcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoginProxy.getInstance().removeEventWatcher(eventWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending TICK and DONE messages so the countdown stops touching smsButton once the
        // activity is destroyed.
        handler3.removeCallbacksAndMessages(null);
    }

    /**
     * Treats uiAction == 0 as success for every event type. Most failures show the server
     * description as a toast and log it.
     */
    void onAuthEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
        if (authBaseEvent instanceof AuthEvent.CheckModPwdEvent) {
            AuthEvent.CheckModPwdEvent checkModPwdEvent = (AuthEvent.CheckModPwdEvent) authBaseEvent;

            // A non-null uid is parsed with Long.valueOf and replaces UdbModule.verifyTime, which
            // sendPwdSms and the later steps then send.
            if (checkModPwdEvent.getUid() != null) {
                UdbModule.verifyTime = Long.valueOf(checkModPwdEvent.getUid());
            }

            if (checkModPwdEvent.uiAction == 0) {
                sendPwdSms();
            } else {
                UdbModule.showToast("" + checkModPwdEvent.description);
                com.nostra13.universalimageloader.utils.L.e("udb.keke", "CheckModPwdEvent 错误信息：" + checkModPwdEvent.description);
            }

        } else if (authBaseEvent instanceof AuthEvent.SendSmsEvent) {
            AuthEvent.SendSmsEvent sendSmsEvent = (AuthEvent.SendSmsEvent) authBaseEvent;
            if (sendSmsEvent.uiAction == 0) {
                countdownSeconds = 60;
                // Starts the countdown at once; the handler re-posts itself each second until it
                // reaches zero.
                handler3.sendEmptyMessage(MSG_SMS_TICK);
            } else {
                UdbModule.showToast("" + sendSmsEvent.description);
                com.nostra13.universalimageloader.utils.L.e("udb.keke", "SendSmsEvent 错误信息：" + sendSmsEvent.description);
            }

        } else if (authBaseEvent instanceof AuthEvent.VerifySmsCodeEvent) {
            AuthEvent.VerifySmsCodeEvent verifySmsCodeEvent = (AuthEvent.VerifySmsCodeEvent) authBaseEvent;
            if (verifySmsCodeEvent.uiAction == 0) {
                submitNewPassword();
            } else {
                // A failed code check shows a fixed message instead of the server description,
                // which is only logged.
                UdbModule.showToast("验证码有误，请稍后再试");
                com.nostra13.universalimageloader.utils.L.e("udb.keke", "VerifySmsCodeEvent 错误信息：" + verifySmsCodeEvent.description);
            }

        } else if (authBaseEvent instanceof AuthEvent.SmsModPwdEvent) {
            AuthEvent.SmsModPwdEvent smsModPwdEvent = (AuthEvent.SmsModPwdEvent) authBaseEvent;
            // Success of the final step is silent here; only failures are reported.
            if (smsModPwdEvent.uiAction != 0) {
                UdbModule.showToast("" + smsModPwdEvent.description);
                com.nostra13.universalimageloader.utils.L.e("udb.keke", "SmsModPwdEvent 错误信息：" + smsModPwdEvent.description);
            }
        } else if (authBaseEvent instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent timeoutEvent = (AuthEvent.TimeoutEvent) authBaseEvent;
            com.nostra13.universalimageloader.utils.L.e("udb.keke", "TimeoutEvent 错误信息：" + timeoutEvent.description);
        }

    }

    @Subscribe(executorID = 1)
    public void onLoginFinish(LoginInterface.FinishEvent event) {
        // Closes the activity with finish(true) whenever a non-null FinishEvent is delivered to
        // this subscriber.
        if (event != null) {
            finish(true);
        }
    }


}
