/*
 * Phone-and-password login screen. onCreate finds the views and restores the last saved phone
 * number. onResume enables the login button only when both fields hold text, and it registers an
 * auth event watcher that onPause removes again. onAuthEvent reacts to login events: success is
 * reported, a further verification step stores pending data in UdbModule and opens the matching
 * verification screen, and failure shows a dialog or toast and is broadcast as a WeixinResponse.
 * The signal slots onLoginSuccess, onLoginError and onDismissSignal reset the button and progress,
 * cache the login and close the screen.
 */
package tv.master.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.signal.annotation.Slot;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.UdbModule;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.ui.DialogConstants;
import com.selsavik.LoginProxy;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.KeyboardUtil;
import tv.master.common.ui.widget.HeadView;
import tv.master.common.ui.widget.XEditText;
import tv.master.common.utils.ToastUtil;
import tv.master.user.R;
import tv.master.user.UserNavigator;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LOGIN";
    ImageView loginButton;
    XEditText phoneInput;
    XEditText pwdInput;
    boolean phoneRestored = false;
    private HeadView headView;
    //定义EventWatcher
    private EventWatcher eventWatcher = new LoginEventWatcher(this);

    @Override
    public boolean useImmersionMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        // Must run before restoreLastPhone, which writes into phoneInput, and phoneInput is looked up
        // here.
        initViews();
        restoreLastPhone();
    }

    private void restoreLastPhone() {
        // LoginHelper returns the last phone string that onLoginSuccess stored. An empty value or
        // "0" means nothing is saved, and both fields are then left untouched.
        String str = LoginHelper.getLoginString();

        Logger.debug("LOGIN", "last Login phone : " + str + " ; ");
        if ((!TextUtils.isEmpty(str)) && (!str.equals("0"))) {
            phoneInput.setText(str);
            // The cursor moves to the end, so an 11-character number puts the selection at 11. The
            // password field is cleared so no old password sits next to the restored number.
            phoneInput.setSelection(str.length());
            phoneInput.setSelected(true);
            pwdInput.setText("");
            this.phoneRestored = true;
            return;
        }
    }

    private void initViews() {
        this.loginButton = ((ImageView) findViewById(R.id.login_button));
        this.headView = ((HeadView) findViewById(R.id.login_head));
        this.phoneInput = ((XEditText) findViewById(R.id.phone_num));
        this.pwdInput = ((XEditText) findViewById(R.id.login_pwd_edt));
        // The header back button, the login button, the text watcher and the password field's
        // editor action are each served by a small listener class that holds this activity.
        this.headView.setBackListener(new FinishClickListener(this));
        this.loginButton.setOnClickListener(new LoginClickListener(this));
        // A single watcher instance is shared by the password and phone fields.
        LoginTextWatcher watcher = new LoginTextWatcher(this);
        this.pwdInput.setOnXTextChangeListener(watcher);
        this.phoneInput.setOnXTextChangeListener(watcher);
        this.pwdInput.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button is enabled only when both the phone and password fields are non-empty, and
        // this is recomputed on every resume.
        if (TextUtils.isEmpty(phoneInput.getText()) || TextUtils.isEmpty(pwdInput.getText())) {
            this.loginButton.setEnabled(false);
        } else {
            this.loginButton.setEnabled(true);
        }
        // The watcher is registered only while this screen is resumed and is removed in onPause.
        // Auth events that arrive while another screen is on top, such as a verification activity
        // started here, therefore do not reach this activity.
        LoginProxy.getInstance().addEventWatcher(this.eventWatcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoginProxy.getInstance().removeEventWatcher(this.eventWatcher);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden and progress dismissed before super.onDestroy;
        // UdbModule.resetVerify runs last, as LoginHW also does on destroy.
        KeyboardUtil.hideKeyboard(this.phoneInput);
        dismissPregress();
        super.onDestroy();
        UdbModule.resetVerify();
    }

    @Slot(executorID = 1)
    public void onLoginSuccess(LoginInterface.AuthResult result) {
        // The button is re-enabled and progress dismissed on every delivery, even when the result
        // is null.
        this.loginButton.setEnabled(true);
        dismissPregress();
        if (result != null) {
            Logger.debug("LOGIN", "onLoginSuccess " + this.phoneInput.getText().toString());
            // While verification is still needed the screen stays open. Otherwise the uid and the
            // typed phone text are cached (the same login string restoreLastPhone reads back) and
            // the activity finishes.
            if (!result.needsVerify) {
                LoginHelper.setCachedUid(LoginHelper.getLoginUid());
                LoginHelper.setLoginString(this.phoneInput.getText().toString());
                finish();
            }
        }
    }


    @Slot(executorID = 1)
    public void onLoginError(LoginInterface.WeixinResponse response) {
        this.loginButton.setEnabled(true);
        dismissPregress();
        if (response != null) {
            // A message containing a link is not toasted here, because onAuthEvent shows linked
            // failures in a dialog. With no message, the toast is the failure string followed
            // directly by the code, e.g. code 7 is appended as "7".
            if (!TextUtils.isEmpty(response.getMessage())) {
                if (TextUtils.isEmpty(extractFirstUrl(response.getMessage()))) {
                    ToastUtil.show(response.getMessage());
                }
            } else {
                ToastUtil.show(BaseApp.gContext.getString(R.string.login_result_failed) + response.getCode());
            }
        }
    }

    void onAuthEvent(AuthEvent.AuthBaseEvent event) {
        if (event instanceof AuthEvent.LoginEvent) {
            AuthEvent.LoginEvent loginEvent = (AuthEvent.LoginEvent) event;
            // uiAction 0 counts as success, 2 requests a further verification step, and every
            // other value is handled as a failure.
            if (loginEvent.uiAction == 0) {
                // On success this method only reports the uid to HiidoSDK and logs; it does not
                // finish the activity itself.
                HiidoSDK.instance().reportLogin(LoginHelper.getLoginUid());
                Logger.info(TAG, "AuthEvent: SUCCESS");
            } else {
                if (loginEvent.uiAction == 2) {
                    Logger.info(TAG, "AuthEvent: NEXT_VERIFY ");

                    // Each entry overwrites the same UdbModule pending fields, so after the loop
                    // they hold the values from the last entry processed. pendingToken receives
                    // the phone text and pendingUsername the password text.
                    for (AuthEvent.NextVerify nextVerify : loginEvent.nextVerifies) {
                        UdbModule.pendingVerify = nextVerify;
                        UdbModule.verifyTime = Long.valueOf(loginEvent.uid);
                        UdbModule.pendingToken = this.phoneInput.getText().toString();
                        UdbModule.pendingUsername = this.pwdInput.getText().toString();
                        UdbModule.pendingSession = nextVerify.promptContent;
                        // Strategies 1 and 8 start their screen and the loop continues; 2 and 4
                        // start theirs and return at once; any other strategy only dismisses
                        // progress. For entries with strategies 1 then 2, the picture screen and
                        // then the mobile-token screen both open.
                        if (nextVerify.strategy == 1) {
                            UdbModule.showToast("需要进行图片验证");
                            startActivity(new Intent(getActivityContext(), LoginPasswordWithPic.class));
                        } else if (nextVerify.strategy == 8) {
                            UdbModule.showToast("需要进行短信验证");
                            startActivity(new Intent(getActivityContext(), LoginSms.class));
                        } else {
                            if (nextVerify.strategy == 2) {
                                UdbModule.showToast("需要进行手机令牌验证");
                                startActivity(new Intent(getActivityContext(), LoginMobileToken.class));
                                dismissPregress();
                                return;
                            } else if (nextVerify.strategy == 4) {
                                UdbModule.showToast("需要进行硬件令牌验证");
                                startActivity(new Intent(getActivityContext(), LoginHW.class));
                                dismissPregress();
                                return;
                            }
                        }
                        dismissPregress();
                    }
                } else {
                    Logger.info(TAG, "AuthEvent: onLoginFailure " + loginEvent.errCode);
                    // The first link in the HTML description decides how the failure is shown.
                    // With a link, the dialog is shown with a button that opens it through
                    // AgreementClickListener. Without one, only a toast of the raw description
                    // appears and the built dialog is never shown.
                    String url = extractFirstUrl(loginEvent.description);
                    com.mylhyl.circledialog.CircleDialog.Builder dialogBuilder = new com.mylhyl.circledialog.CircleDialog.Builder(getFragmentActivity());
                    // The dialog text is the description with its HTML markup removed through
                    // Html.fromHtml(...).toString().
                    dialogBuilder.configText(new LoginDialogStyle(this)).
                        setNegative("取消", null).
                        setText(Html.fromHtml(loginEvent.description).toString()).
                        configNegative(DialogConstants.NEGATIVE_COLOR);
                    if (!TextUtils.isEmpty(url)) {
                        dialogBuilder.setPositive("前往", new AgreementClickListener(this, url)).
                            configPositive(DialogConstants.POSITIVE_COLOR);
                        dialogBuilder.show();
                    } else {
                        ToastUtil.show(loginEvent.description);
                    }

                    // Every failure is also broadcast with Ark.send as a WeixinResponse, the type
                    // onLoginError takes as a slot; that slot skips its toast when the message
                    // carries a link.
                    Ark.send(new LoginInterface.WeixinResponse(loginEvent.errCode, loginEvent.description));
                }
            }
        } else if ((event instanceof AuthEvent.TimeoutEvent)) {
            AuthEvent.TimeoutEvent timeoutEvent = (AuthEvent.TimeoutEvent) event;
        }
    }

    public void onFindPwdCilcked(View view) {
        // A statistics event is reported before the find-password flow opens with no extra data.
        StatisticsHelper.getInstance().reportTimesWithLabel("Click/ForgetPassword", "");

        UserNavigator.startFindPwd(getFragmentActivity(), null);
    }

    @Slot(executorID = 1)
    public void onDismissSignal(LoginInterface.FinishEvent finishSignal) {
        // Any non-null FinishEvent closes the activity through finish(true).
        if (finishSignal != null) {
            finish(true);
        }
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    private void replaceUrlSpan(SpannableStringBuilder builder, URLSpan urlSpan) {
        // Start, end and flags are copied from the URLSpan so that the added UrlClickableSpan
        // covers exactly the same linked text with the same span behaviour. The URLSpan itself
        // stays on the builder.
        int start = builder.getSpanStart(urlSpan);
        int end = builder.getSpanEnd(urlSpan);
        int flag = builder.getSpanFlags(urlSpan);
        builder.setSpan(new UrlClickableSpan(this, urlSpan), start, end, flag);
    }

    private CharSequence htmlToSpannable(String text) {
        Spanned spanned = Html.fromHtml(text);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(spanned);
        // Every URLSpan in the parsed text gets a UrlClickableSpan. Text without links comes back
        // as an unchanged copy of the parsed HTML.
        URLSpan[] spans = spanBuilder.getSpans(0, spanned.length(), URLSpan.class);
        int i = 0;
        while (true) {
            if (i >= spans.length) {
                return spanBuilder;
            }
            URLSpan urlSpan = spans[i];
            replaceUrlSpan(spanBuilder, urlSpan);
            i++;
        }
    }

    String extractFirstUrl(String description) {
        Spanned spanned = Html.fromHtml(description);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(spanned);
        // Returns the href of the first URLSpan that getSpans reports, or an empty string when the
        // description has no link; callers test the result with TextUtils.isEmpty.
        URLSpan[] urlSpanArr = (URLSpan[]) spanBuilder.getSpans(0, spanned.length(), URLSpan.class);
        return 0 < urlSpanArr.length ? urlSpanArr[0].getURL() : "";
    }
}
