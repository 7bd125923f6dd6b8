/*
 * Runs the SMS step of a second-factor login. The send button calls sendSms and the submit button
 * calls submitSmsCode; both read verifyTime, pendingToken and pendingUsername from UdbModule when
 * they run. The masked phone text comes from UdbModule.pendingSession. A successful SendSmsEvent
 * resets countdown to 60 and sends MSG_COUNTDOWN to handler2. A successful LoginEvent posts
 * LoginSuccessEvent, reports the login and finishes. onDestroy resets the shared state and drops
 * every pending handler message.
 */
package tv.master.user.login;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.ark.Ark;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.UdbModule;
import com.sydarel.util.Sha1Util;
import com.selsavik.LoginProxy;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import tv.master.common.base.BaseActivity;
import tv.master.module.login.LoginModule;
import tv.master.user.R;

public class LoginSms extends BaseActivity {

    /**
     * Message codes for handler2; only MSG_COUNTDOWN is sent from this class.
     */
    static final int MSG_COUNTDOWN = 1001;
    static final int MSG_RESEND = 1003;
    private EventWatcher authWatcher = new EventWatcher() {

        @Override
        public void onEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
            onAuthEvent(authBaseEvent);
        }
    };
    EditText smsInput;
    Button sendButton;
    Button submitButton;
    /**
     * Reset to 60 each time a send succeeds, before MSG_COUNTDOWN goes to the handler.
     */
    int countdown = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_sms);

        setTitleText("安全验证");

        smsInput = (EditText) findViewById(R.id.edit_sms);
        sendButton = (Button) findViewById(R.id.btn_sendsms);
        submitButton = (Button) findViewById(R.id.btn_ok);

        sendButton.setOnClickListener(new SmsSendClickListener(this));
        submitButton.setOnClickListener(new SmsVerifyClickListener(this));

        TextView mobileNumber = (TextView) findViewById(R.id.phone_num_mask);
        mobileNumber.setText(UdbModule.pendingSession);

        smsInput.setOnEditorActionListener(new SmsEditorActionListener(this));
    }

    void sendSms() {
        // Read when the method is called, so it uses the uid stored by the latest LoginEvent.
        long tempInt = UdbModule.verifyTime;
        String tempString = UdbModule.pendingToken;

        LoginProxy.getInstance().loginSecondAuth_sendsms(tempInt, tempString);
    }

    void submitSmsCode() {
        long tempInt = UdbModule.verifyTime;
        String tempString = UdbModule.pendingToken;
        String tempString2 = UdbModule.pendingUsername;
        // The code is passed exactly as typed; an empty field sends an empty string.
        String code = smsInput.getText().toString();

        // The stored username goes out as its SHA-1 hash, not as plain text.
        LoginProxy.getInstance().loginSecondAuth_sms(tempInt, 
                                                     tempString, 
                                                     Sha1Util.SHA1(tempString2), 
                                                     code);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginProxy.getInstance().addEventWatcher(authWatcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoginProxy.getInstance().removeEventWatcher(authWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThreadUtil.runOnMainThread(new SmsFocusRunnable(this), 300);
        UdbModule.resetVerify();
        // A null token removes every pending message and callback, so no countdown step runs after
        // destroy.
        handler2.removeCallbacksAndMessages(null);
    }

    void onAuthEvent(AuthEvent.AuthBaseEvent event) {
        if (event instanceof AuthEvent.LoginEvent) {
            AuthEvent.LoginEvent loginEvent = (AuthEvent.LoginEvent) event;

            // This screen updates verifyTime but never pendingToken, so later requests keep the
            // token stored before this screen opened.
            if (loginEvent.getUid() != null) {
                UdbModule.verifyTime = Long.valueOf(loginEvent.getUid());
            }

            if (loginEvent.uiAction == 0) {
                Ark.send(new LoginInterface.LoginSuccessEvent(
                        LoginModule.currentLoginType.getValue(), 
                        LoginHelper.getLoginUid(), 
                        LoginHelper.getToken(),
                        loginEvent.isNewUser));

                HiidoSDK.instance().reportLogin(LoginHelper.getLoginUid());
                finish();

            } else {
                UdbModule.showToast(loginEvent.description);
                com.nostra13.universalimageloader.utils.L.e("udb.keke", "LoginEvent 错误信息：" + loginEvent.description);
            }
        } else if (event instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent timeoutEvent = (AuthEvent.TimeoutEvent) event;
        } else if (event instanceof AuthEvent.SendSmsEvent) {
            AuthEvent.SendSmsEvent v = (AuthEvent.SendSmsEvent) event;
            if (v.uiAction == 0) {
                countdown = 60;
                handler2.sendEmptyMessage(MSG_COUNTDOWN);
            } else {
                UdbModule.showToast("错误信息：" + v.description);

                com.nostra13.universalimageloader.utils.L.e("udb.keke", "SendSmsEvent 错误信息：" + v.description);
            }
        }
    }

    /**
     * Instance initializers run before onCreate, so handler2 exists before any event can reach
     * onAuthEvent, although it is declared last.
     */
    Handler handler2 = new SmsCountdownHandler(this);
}
