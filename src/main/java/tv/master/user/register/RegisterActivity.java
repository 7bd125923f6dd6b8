/*
 * Phone registration screen: it checks that the number is free, sends an SMS code, then registers
 * with the code and a SHA-1 of the password. Each step is a LoginProxy call whose reply arrives
 * later as an auth event in handleAuthEvent. A free number triggers sendRegisterSms, a sent code
 * starts the countdown, and a successful LoginEvent saves the login and moves on to user setup.
 * Every request uses countryCode followed by the phone digits with spaces removed.
 * PhoneNumberFormatWatcher keeps the phone field grouped as three, four and four digits, and
 * updateSubmitState decides whether the submit button is enabled.
 */
package tv.master.user.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.signal.SignalHandler;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.UdbModule;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.ui.countrycodeselector.CountryCodeSelectorDialog;
import com.sydarel.util.Sha1Util;
import com.selsavik.LoginProxy;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.widget.HeadView;
import tv.master.common.ui.widget.XEditText;
import tv.master.common.utils.ToastUtil;
import tv.master.user.PasswordValidator;
import tv.master.user.R;
import tv.master.user.UserNavigator;
import tv.master.user.login.LoginInterface;

/**
 * 注册：验证手机号、检查号码是否已注册并完成注册
 */

public class RegisterActivity extends BaseActivity {
    // views
    private HeadView headView;
    TextView countryCodeView;
    /**
     * Displayed as "XXX XXXX XXXX"; every use strips the spaces before counting or sending the
     * digits.
     */
    XEditText phoneInput;
    private XEditText smsCodeInput;
    private XEditText passwordInput;
    private TextView serviceText;
    Button getSmsButton;
    ImageView loginButton; // login button

    /**
     * Prefixed to the digits in every request. It starts empty, so until it is set the requests
     * carry only the bare digits.
     */
    String countryCode = ""; // country code
    /**
     * Registered only between onResume and onPause.
     */
    private EventWatcher authWatcher = new AuthEventListener(this);

    @Override
    public boolean useImmersionMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews looks up views, so it must run after setContentView.
        setContentView(R.layout.fragment_register);
        initViews();
    }

    private void initViews() {
        headView = (HeadView) findViewById(R.id.register_head);
        headView.setOnClickListener(new RegisterBackClickListener(this));
        countryCodeView = (TextView) findViewById(R.id.reg_tv_country_code);
        phoneInput = (XEditText) findViewById(R.id.phone_num);
        smsCodeInput = (XEditText) findViewById(R.id.login_sms_edt);
        passwordInput = (XEditText) findViewById(R.id.login_pwd_edt);
        serviceText = (TextView) findViewById(R.id.service_tv);
        getSmsButton = (Button) findViewById(R.id.get_sms);
        loginButton = (ImageView) findViewById(R.id.login_button);

        smsCodeInput.setOnXFocusChangeListener(new RegisterFocusChangeListener(this));
        PhoneNumberFormatWatcher phoneWatcher = new PhoneNumberFormatWatcher();
        phoneInput.setOnXTextChangeListener(phoneWatcher);
        passwordInput.setOnEditorActionListener(new RegisterEditorActionListener(this));
        RegisterTextWatcher textWatcher = new RegisterTextWatcher(this);
        smsCodeInput.setOnXTextChangeListener(textWatcher);
        passwordInput.setOnXTextChangeListener(textWatcher);
        String serviceHtml = getResources().getString(R.string.maimai_service_ok);
        serviceText.setText(Html.fromHtml(serviceHtml));
        serviceText.setOnClickListener(new RegisterServiceClickListener(this));
    }

    void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button state is recomputed here as well as on every edit, so it is correct when the
        // screen first shows.
        updateSubmitState();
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
        // The keyboard is hidden 300 ms later on the main thread, through phoneInput, after the
        // activity is destroyed.
        ThreadUtil.runOnMainThread(new RegisterShowInputRunnable(this), 300);
        // Drops pending countdown messages so none are delivered after the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens the country code picker; the pick listener is attached after show and receives the
     * selection.
     */
    public void onCountryCodeClicked(View v) {
        Intent intent = new Intent();
        intent.putExtra("tv.master.common.extra.Type", 1);
        intent.putExtra("tv.master.common.extra.ThemeColor", ContextCompat.getColor(BaseApp.gContext, R.color.black
        ));
        CountryCodeSelectorDialog selector = CountryCodeSelectorDialog.newInstance(intent);
        selector.show(getSupportFragmentManager(), "CountryCodeSelector");
        selector.setOnCountryPickListener(new CountryPickListener(this, selector));
    }

    public void onRegisterClicked(View v) {
        submitRegistration();
    }

    /**
     * Requires at least 11 digits once the spaces are removed; for example, "138 1234 567" has 10
     * and is refused. Only then does it check whether the number is already registered.
     */
    public void onGetSmsClick(View v) {
        if (TextUtils.isEmpty(phoneInput.getText())) {
            showToast("手机号不能为空");
        } else if (phoneInput.getText().toString().replace(" ", "").length() < 11) {
            showToast("请输入正确的手机号码");
        } else {
            checkRegistered();
        }
    }

    void submitRegistration() {
        // Because countryCode is prepended, this is empty only when both parts are empty. No digit
        // count is checked here; updateSubmitState applies that rule to the button.
        String phone = countryCode + phoneInput.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
        } else {
            String sms = smsCodeInput.getText().toString();
            if (TextUtils.isEmpty(sms)) {
                showToast("验证码不能为空");
            } else {
                String pwd = passwordInput.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    showToast("密码不能为空");
                } else if (pwd.length() < 8 || !PasswordValidator.isDigitLetterMix(pwd)) {
                    showToast("密码最少8个字符，而且同时包含字母和数字");
                } else {
                    // Only the SHA-1 digest of the password is passed on; handleAuthEvent reports
                    // a successful LoginEvent as a successful registration.
                    LoginProxy.getInstance().register_sms(phone, sms, Sha1Util.SHA1(pwd));
                }

            }
        }
    }

    /**
     * First step toward a code: a CheckRegisterEvent with uiAction 0 continues to sendRegisterSms.
     */
    void checkRegistered() {
        String phoneNum = countryCode + phoneInput.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("手机号不能为空");
        } else {
            LoginProxy.getInstance().checkUserRegister(phoneNum);
        }
    }

    /**
     * Sends the registration SMS to countryCode plus the digits, like the check and register
     * calls.
     */
    void sendRegisterSms() {
        String phoneString = countryCode + phoneInput.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phoneString)) {
            showToast("手机号不能为空");
            return;
        }
        LoginProxy.getInstance().register_sendsms(phoneString);
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    static final int MSG_SEND_TICK = 1001;
    static final int MSG_COUNTDOWN_END = 1003;
    /**
     * Reset to 60 on each successful send, then the countdown starts with MSG_SEND_TICK.
     */
    int countdownSeconds = 60;
    Handler countdownHandler = new CountdownHandler(this);

    void handleAuthEvent(AuthEvent.AuthBaseEvent e) {
        if (e instanceof AuthEvent.CheckRegisterEvent) {
            AuthEvent.CheckRegisterEvent evt = (AuthEvent.CheckRegisterEvent) e;
            // When present, the uid string is parsed into UdbModule.verifyTime; Long.valueOf
            // throws NumberFormatException if the string is not a decimal number.
            if (evt.getUid() != null) {
                UdbModule.verifyTime = Long.valueOf(evt.getUid());
            }
            // A uiAction of 0 means the number is free and the SMS is sent. Any other value is
            // shown as "already registered", and the SDK description is logged.
            if (evt.uiAction == 0) {
                sendRegisterSms();
            } else {
                UdbModule.showToast("该号码已注册");
                com.nostra13.universalimageloader.utils.L.e("udb.keke", "CheckRegisterEvent 错误信息：" + evt.description);
            }
        } else if (e instanceof AuthEvent.SendSmsEvent) {
            AuthEvent.SendSmsEvent evt = (AuthEvent.SendSmsEvent) e;
            // On success, focus moves to the code field and the 60-second countdown starts.
            if (evt.uiAction == 0) {
                smsCodeInput.requestFocus();
                countdownSeconds = 60;
                countdownHandler.sendEmptyMessage(MSG_SEND_TICK);
            } else {
                UdbModule.showToast(evt.description + "");
                com.nostra13.universalimageloader.utils.L.e("udb.keke", "SendSmsEvent 错误信息：" + evt.description);
            }

        } else if (e instanceof AuthEvent.LoginEvent) {
            AuthEvent.LoginEvent evt = (AuthEvent.LoginEvent) e;
            if (evt.getUid() != null) {
                UdbModule.verifyTime = Long.valueOf(evt.getUid());
            }
            // On success, the login uid and the phone digits are cached, the user info cache is
            // reset to an empty UserInfo, and the set-user screen opens before this activity
            // finishes. Both outcomes are counted under "Status/Register".
            if (evt.uiAction == 0) {
                UdbModule.showToast("注册成功");
                LoginHelper.setCachedUid(LoginHelper.getLoginUid());
                LoginHelper.setLoginString(phoneInput.getTrimmedString().replace(" ",""));
                SessionCache.userInfoCache.set(new UserInfo());
                UserNavigator.startSetUser(getFragmentActivity(), 1, null);
                finish();
                StatisticsHelper.getInstance().reportTimesWithLabel("Status/Register", "成功");
            } else {
                UdbModule.showToast(evt.description + "");
                com.nostra13.universalimageloader.utils.L.e("udb.keke", "LoginEvent 错误信息：" + evt.description);
                StatisticsHelper.getInstance().reportTimesWithLabel("Status/Register", "失败");
            }
        } else if (e instanceof AuthEvent.TimeoutEvent) {
            AuthEvent.TimeoutEvent evt = (AuthEvent.TimeoutEvent) e;
            com.nostra13.universalimageloader.utils.L.e("udb.keke", "TimeoutEvent 错误信息：" + evt.description);
        }
    }

    /**
     * Finishes with true when a FinishEvent signal is delivered; null events are ignored.
     */
    @SignalHandler(executorID = 1)
    public void onAuthSuccess(LoginInterface.FinishEvent event) {
        if (event != null) {
            this.finish(true);
        }
    }

    final void updateSubmitState() {
        String pwd = passwordInput.getText().toString();
        // The button is enabled only with 11 or more digits plus a non-empty password and code;
        // for example, "138 1234 5678" gives 11 digits.
        if ((!TextUtils.isEmpty(phoneInput.getText())) &&
                phoneInput.getText().toString().replace(" ", "").length() >= 11 &&
                (!TextUtils.isEmpty(passwordInput.getText())) &&
                (!TextUtils.isEmpty(smsCodeInput.getText())) &&
                (!TextUtils.isEmpty(pwd)) && pwd.length() >= 1
                ) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * Formats the phone field while it is edited and gates the get-SMS button on the digit count.
     * onTextChanged records the edit, and afterTextChanged reformats based on it.
     */
    private class PhoneNumberFormatWatcher implements XEditText.OnXTextChangeListener {
        private int lastStart = 0;
        private int lastCount = 0;
        private int lastAfter = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Saves the edit for formatPhoneInput: lastCount receives the removed length and
            // lastAfter the inserted length.
            this.lastStart = start;
            this.lastCount = before;
            this.lastAfter = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exceptions from formatting are caught, which also skips the button and submit-state
            // updates for that edit.
            try {
                formatPhoneInput(s);
                String phoneString = phoneInput.getText().toString().replace(" ", "");
                // Below 11 digits the get-SMS button is disabled here; at 11 or more,
                // MSG_COUNTDOWN_END is posted to countdownHandler instead of changing the button
                // directly.
                if (phoneString.length() < 11) {
                    getSmsButton.setEnabled(false);
                    getSmsButton.setClickable(false);
                } else {
                    countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN_END, 0);
                }
                updateSubmitState();
            } catch (Exception e) {
                // ignore exception
            }
        }

        /**
         * Maps a cursor in the unformatted text to the same digit in "XXX XXXX XXXX" by counting
         * the digits before it and adding one per space passed. For example, "13812" with the
         * cursor at 5 has 5 digits, giving 6, just after "138 12".
         */
        private int formattedSelection(String text, int selection) {
            int digits = text.substring(0, selection).replace(" ", "").length();
            return digits + (digits > 3 ? 1 : 0) + (digits > 7 ? 1 : 0);
        }

        /**
         * Three cases follow: reject non-digit input, rebuild the text when spaces are misplaced,
         * or otherwise add or drop a single space at a group boundary.
         */
        public void formatPhoneInput(Editable s) throws Exception{
            final String lastString = s.toString();
            final int selectionStart = phoneInput.getSelectionStart();
            char[] csArray = lastString.toCharArray();
            boolean isCurCountNumber = true;
            // Only the newly inserted range [lastStart, lastStart + lastAfter) is checked; every
            // char in it must be a digit or a space.
            if (lastAfter > 0) {
                for (int i = lastStart; i < lastStart + lastAfter; i++) {
                    if (csArray[i] != ' ' && (csArray[i] < '0' || csArray[i] > '9')) {
                        isCurCountNumber = false;
                        break;
                    }
                }
            }

            if (isCurCountNumber) {
                boolean isSpaced = false; // 空格位置不正确，需要重新格式化
                // Spaces count as misplaced if index 3 or index 8 holds a non-space, or if a space
                // appears anywhere else; "138 1234 5678" passes.
                if (csArray.length >= 4 && (csArray[3] != ' ')) isSpaced = true;
                if (!isSpaced && csArray.length >= 9 && (csArray[8] != ' ')) isSpaced = true;
                if (!isSpaced) {
                    for (int i = 0; i < csArray.length; i++) {
                        if (csArray[i] == ' ' && i != 3 && i != 8) {
                            isSpaced = true;
                            break;
                        }
                    }
                }
                if (isSpaced) {
                    String newStr = lastString.replace(" ", "");
                    // On insertion, rebuild from the bare digits and keep the cursor after the
                    // same digit.
                    // E.g. "1381" becomes "138 1".
                    if (lastAfter > 0) {
                        // Seven or more digits give three groups, and exactly 7 leaves a trailing
                        // space, e.g. "1381234" becomes "138 1234 ". Fewer than 3 digits are left
                        // unchanged.
                        if (newStr.length() >= 7) {
                            s.clear();
                            s.append(newStr.substring(0, 3) + " " +
                                    newStr.substring(3, 7) + " " +
                                    newStr.substring(7, newStr.length()));
                            phoneInput.setSelection(formattedSelection(lastString, selectionStart));
                        } else if (newStr.length() >= 3) {
                            s.clear();
                            s.append(newStr.substring(0, 3) + " " + newStr.substring(3, newStr.length()));
                            phoneInput.setSelection(formattedSelection(lastString, selectionStart));
                        }
                    } else if (lastCount > 0) {
                        // Deleting the first space also drops the digit before it: "1381234 5678"
                        // becomes "131 234 5678", and the cursor moves to 2. With fewer than 4
                        // digits the field is left empty.
                        if (selectionStart == 3) { // 删到第一个空格处
                            s.clear();
                            if (newStr.length() >= 8) {
                                s.append(newStr.substring(0, 2)
                                + newStr.substring(3, 4) + " " +
                                newStr.substring(4, 7) + " " +
                                newStr.substring(7, newStr.length()));
                            } else if (newStr.length() >= 4) {
                                s.append(newStr.substring(0, 2)
                                        + newStr.substring(3, 4) + " " +
                                        newStr.substring(4, newStr.length()));
                            }
                            phoneInput.setSelection(selectionStart - 1);
                        } else if (selectionStart == 8) {
                            s.clear();
                            if (newStr.length() >= 8) {
                                s.append(newStr.substring(0, 3) + " " +
                                        newStr.substring(3, 6) + " " +
                                        newStr.substring(7, newStr.length()));
                            }
                            phoneInput.setSelection(selectionStart - 1);
                        } else if (newStr.length() >= 7) {
                            s.clear();
                            s.append(newStr.substring(0, 3) + " " +
                                    newStr.substring(3, 7) + " " +
                                    newStr.substring(7, newStr.length()));
                            phoneInput.setSelection(selectionStart);
                        } else if (newStr.length() >= 3) {
                            s.clear();
                            s.append(newStr.substring(0, 3) + " "
                                    + newStr.substring(3, newStr.length()));
                            phoneInput.setSelection(selectionStart);
                        }
                    }

                } else {
                    // When the spaces are already right, reaching length 3 or 8 by typing appends
                    // the separator, so "138" becomes "138 ".
                    if (lastAfter > 0) {
                        if (lastString.length() == 3) {
                            s.append(" ");
                        } else if (lastString.length() == 8) {
                            s.append(" ");
                        }
                    } else if (lastCount > 0) {
                        if (lastString.length() == 3) {
                            s.delete(lastString.length() - 1, lastString.length());
                        } else if (lastString.length() == 8) {
                            s.delete(lastString.length() - 1, lastString.length());
                        }
                    }
                }

            } else {
                // 计算异常则直接删除异常字符
                s.delete(lastStart, lastStart + lastAfter);
            }
        }
    }
}
