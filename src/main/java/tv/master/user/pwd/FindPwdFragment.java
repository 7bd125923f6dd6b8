/*
 * Second step of password recovery: it takes the user name and phone from its arguments, asks the
 * login service to text a code right away, and submits the entered code for verification. Clicks
 * go through small listener classes that call LoginProxy, and the replies come back as auth events
 * to handleAuthEvent while the fragment is resumed. A successful send starts a 60-second countdown
 * through countdownHandler. A successful verify opens FindPwdResetFragment with the same user name
 * and phone.
 */
package tv.master.user.pwd;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.keke.UdbModule;
import com.dallevex.keke.report.StatisticsHelper;
import com.selsavik.LoginProxy;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import tv.master.common.base.BaseFragment;
import tv.master.user.R;

/**
 * 找回密码-验证短信
 */
public class FindPwdFragment extends BaseFragment {
    String userName = ""; // 用户名
    String maskedMobile = ""; // 掩码后的手机号
    String phoneNumber = ""; // 完整手机号
    Button sendSmsButton; // 发送短信按钮
    /**
     * Registered with LoginProxy in onResume and removed in onPause, so replies that arrive while
     * the fragment is paused are not handled.
     */
    private EventWatcher authWatcher = new FindPwdAuthWatcher(this);

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_pwd_3, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView phoneMaskView = (TextView) findView(R.id.phone_num_mask); // 掩码手机号
        EditText smsCodeInput = (EditText) findView(R.id.edit_sms); // 短信验证码输入
        sendSmsButton = (Button) findView(R.id.btn_sendsms); // 发送按钮
        TextView smsTipView = (TextView) findView(R.id.tv_tips);
        Button nextButton = (Button) findView(R.id.btn_ok);

        Bundle bundle = getArguments();
        userName = bundle.getString("find_pwd_user");
        maskedMobile = bundle.getString("find_pwd_mobileMask");
        phoneNumber = bundle.getString("find_pwd_phone_number");
        String failedUrl = bundle.getString("find_ped_err_url");
        phoneMaskView.setText(maskedMobile);
        // init listener
        smsTipView.setOnClickListener(new FindPwdSmsTipsClickListener(this, failedUrl));
        // Must be attached before the performClick below, otherwise the automatic first send would
        // do nothing.
        sendSmsButton.setOnClickListener(new FindPwdSendSmsListener(this));
        if (TextUtils.isEmpty(maskedMobile)) { // in case mobile is empty, forbid send sms
            goBack();
        } else {
            sendSmsButton.performClick();
        }
        nextButton.setOnClickListener(new FindPwdSmsCodeNextClickListener(this, smsCodeInput));
        smsCodeInput.setOnEditorActionListener(new FindPwdSmsCodeEditorActionListener(this, nextButton));
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle("找回密码");
        LoginProxy.getInstance().addEventWatcher(authWatcher);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
        LoginProxy.getInstance().removeEventWatcher(authWatcher);
    }

    static final int MSG_SEND_TICK = 1001;
    static final int MSG_COUNTDOWN_END = 1003;
    /**
     * Reset to 60 on each successful send; the handler decrements it once per tick.
     */
    int countdownSeconds = 60;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the fragment.
     */
    Handler countdownHandler = new FindPwdCountdownHandler(this);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending ticks so the countdown does not keep updating the button after the view is
        // gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    void handleAuthEvent(AuthEvent.AuthBaseEvent e) {
        if (e instanceof AuthEvent.SendSmsEvent) {
            AuthEvent.SendSmsEvent evt = (AuthEvent.SendSmsEvent) e;
            // A uiAction of 0 takes the success path. Any other value shows the SDK description
            // and reports a failure count labelled with the error code.
            if (evt.uiAction == 0) {
                countdownSeconds = 60;
                countdownHandler.sendEmptyMessage(MSG_SEND_TICK);
            } else {
                UdbModule.showToast(evt.description);
                StatisticsHelper.getInstance().reportTimesWithLabel("Status/FindPassword", "失败" + evt.errCode);
            }

        } else if (e instanceof AuthEvent.VerifySmsCodeEvent) {
            AuthEvent.VerifySmsCodeEvent evt = (AuthEvent.VerifySmsCodeEvent) e;
            // Passes the user name and the full phone number on to the reset screen.
            Bundle bundle = new Bundle();
            bundle.putString("find_pwd_user", this.userName);
            bundle.putString("find_pwd_phone_number", this.phoneNumber);
            if (evt.uiAction == 0) {
                addFragmentClassWithArgs(FindPwdResetFragment.class, bundle);
            } else {
                UdbModule.showToast(evt.description);
            }
        } else if (e instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent evt = (AuthEvent.TimeoutEvent) e;
        }

    }

}
