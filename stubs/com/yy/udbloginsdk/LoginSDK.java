/*
 * Stands in for the sign-in SDK's LoginSDK (the sign-in service is not rebuilt here). Each request
 * is answered by SignInService on the SDK's worker thread and reported to the EventWatchers as an
 * AuthEvent; tokens and credits come from the current session. Slider checks, SMS-up checks, QR
 * codes and third-party accounts are never set up for an account here, so those requests are
 * refused.
 */
package com.yy.udbloginsdk;

import android.content.Context;
import android.util.Log;

import com.sydarel.bean.ThirdLoginOption;
import com.yy.udbauth.AuthEvent;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginSDK {
    private static final String TAG = "LoginSDK";
    private static final LoginSDK INSTANCE = new LoginSDK();

    private final CopyOnWriteArrayList<EventWatcher> watchers = new CopyOnWriteArrayList<>();
    /**
     * Every request runs in order on this one daemon thread, so watchers are called on it, not on
     * the caller's thread, one answer at a time.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "udb-login");
        t.setDaemon(true);
        return t;
    });
    private String appId = "";

    public static LoginSDK instance() {
        return INSTANCE;
    }

    private SignInService service() {
        return SignInService.get();
    }

    /**
     * Only the app id is kept, with null turned into ""; the context and appYv are ignored.
     */
    public void init(Context context, String appId, String appYv) {
        this.appId = appId == null ? "" : appId;
        Log.i(TAG, "init " + this.appId);
    }

    public void addEventWatcher(EventWatcher watcher) {
        if (watcher != null) {
            watchers.addIfAbsent(watcher);
        }
    }

    public void removeEventWatcher(EventWatcher watcher) {
        watchers.remove(watcher);
    }

    /** Other apps that may check this app's tokens; nothing else checks them here. */
    public void insertVerifyAppid(String appId) {
        Log.i(TAG, "verify app id " + appId);
    }

    /*------------------------------ sign-in ------------------------------*/

    public void loginPassport(final String account, final String pwdSha1) {
        worker.execute(() -> post(login(service().login(account, pwdSha1), account)));
    }

    public void credLogin(final long uid, final String credit) {
        worker.execute(() -> post(login(service().credLogin(uid, credit), "")));
    }

    /**
     * Refused whatever the arguments: the watchers get a LoginEvent carrying SignInService.REFUSED
     * and this description, on the worker thread.
     */
    public void thirdLogin(int type, String token, ThirdLoginOption option) {
        refuseLogin("不支持第三方账号登录");
    }

    public void loginSecondAuth_sendsms(final String account) {
        worker.execute(() -> post(sms(service().sendSmsTo("login", account))));
    }

    public void loginSecondAuth_sms(final String account, final String pwdSha1, final String smsCode) {
        worker.execute(() -> post(login(service().loginWithSecondStep(SignInService.STRATEGY_SMS, account, pwdSha1, smsCode), account)));
    }

    public void refreshPic(final String account) {
        worker.execute(() -> {
            SignInService.Answer answer = service().refreshPicture(account);
            AuthEvent.RefreshPicEvent event = new AuthEvent.RefreshPicEvent();
            fill(event, answer);
            event.pic = answer.picture;
            post(event);
        });
    }

    public void loginSecondAuth_pic(final String account, final String pwdSha1, final String picCode) {
        worker.execute(() -> post(login(service().loginWithPicture(account, pwdSha1, picCode), account)));
    }

    public void mobileTokenLogin(final String account, final String pwdSha1, final String tokenCode) {
        worker.execute(() -> post(login(service().loginWithSecondStep(SignInService.STRATEGY_MOBILE_TOKEN, account, pwdSha1, tokenCode), account)));
    }

    public void hwLogin(final String account, final String pwdSha1, final String hwCode) {
        worker.execute(() -> post(login(service().loginWithSecondStep(SignInService.STRATEGY_HW_TOKEN, account, pwdSha1, hwCode), account)));
    }

    public void slideLogin(String account, String pwdSha1, String slideResult) {
        refuseLogin("无需滑动验证");
    }

    public void smsUpVerify(String account, String pwdSha1) {
        refuseLogin("无需上行短信验证");
    }

    /*------------------------------ registration ------------------------------*/

    public void checkUserRegister(final String mobile) {
        worker.execute(() -> {
            SignInService.Answer answer = service().checkRegister(mobile);
            AuthEvent.CheckRegisterEvent event = new AuthEvent.CheckRegisterEvent();
            fill(event, answer);
            event.uid = answer.uid == 0 ? null : String.valueOf(answer.uid);
            post(event);
        });
    }

    public void register_sendsms(final String mobile) {
        worker.execute(() -> post(sms(service().sendSms("register", mobile))));
    }

    public void register_sms(final String mobile, final String smsCode, final String pwdSha1) {
        worker.execute(() -> post(login(service().register(mobile, smsCode, pwdSha1), mobile)));
    }

    /*------------------------ change / find password ------------------------*/

    public void checkModPwd(final String account) {
        worker.execute(() -> {
            SignInService.Answer answer = service().checkAccount(account);
            AuthEvent.CheckModPwdEvent event = new AuthEvent.CheckModPwdEvent();
            fill(event, answer);
            event.uid = String.valueOf(answer.uid);
            event.mobileMask = answer.mobileMask;
            // isLoginMobile is true only when the service's answer code is OK, whatever the mobile
            // mask.
            event.isLoginMobile = answer.code == SignInService.OK;
            post(event);
        });
    }

    public void modPwd_sendSms(final String account) {
        worker.execute(() -> post(sms(service().sendPasswordSms(account, null))));
    }

    public void modPwd_verifySms(final String account, final String smsCode) {
        worker.execute(() -> post(verified(service().verifyPasswordSms(account, smsCode))));
    }

    public void modPwd(final String account, final String newPwdSha1) {
        worker.execute(() -> post(passwordSet(service().setPassword(account, newPwdSha1))));
    }

    public void findPwd_sendSms(final String account, final String mobile) {
        worker.execute(() -> post(sms(service().sendPasswordSms(account, mobile))));
    }

    public void findPwd_verifySms(final String account, final String smsCode) {
        worker.execute(() -> post(verified(service().verifyPasswordSms(account, smsCode))));
    }

    public void findPwd(final String account, final String newPwdSha1) {
        worker.execute(() -> post(passwordSet(service().setPassword(account, newPwdSha1))));
    }

    /*------------------------------ QR code ------------------------------*/

    public void QRCodeCheckReq(String qrcodeUrl, String checkurlToken) {
        refuseLogin("二维码无效");
    }

    public void QRCodeConfirmReq(String url, String urlToken) {
        refuseLogin("二维码无效");
    }

    public void QRCodeCancelReq(String url, String urlToken) {
        Log.i(TAG, "QR code cancelled");
    }

    /*------------------------------ tokens ------------------------------*/

    public String getToken(String appId) {
        // The appId is ignored: every app id, the web token and the byte forms all get the same
        // ticket of the current session.
        return service().ticket();
    }

    public String getWebToken() {
        return service().ticket();
    }

    public String getToken2(String appId, String callerAppId) {
        return service().ticket();
    }

    public byte[] getTokenB(String appId) {
        return service().ticket().getBytes(StandardCharsets.UTF_8);
    }

    public byte[] getTokenB2(String appId, String callerAppId) {
        return getTokenB(appId);
    }

    /** The credit of the account's last session, for credential sign-in; "" when there is none. */
    public String getCredit(String uid) {
        try {
            return service().credit(Long.parseLong(uid));
        } catch (NumberFormatException e) {
            // A uid that is not a decimal long, null included, gives "".
            return "";
        }
    }

    /*------------------------------ inside ------------------------------*/

    private void refuseLogin(final String description) {
        worker.execute(() -> post(login(new SignInService.Answer(SignInService.REFUSED, description), "")));
    }

    private static AuthEvent.LoginEvent login(SignInService.Answer answer, String passport) {
        AuthEvent.LoginEvent event = new AuthEvent.LoginEvent();
        fill(event, answer);
        event.uid = String.valueOf(answer.uid);
        event.passport = passport;
        event.isNewUser = answer.newUser;
        if (answer.code == SignInService.NEXT_VERIFY) {
            AuthEvent.NextVerify verify = new AuthEvent.NextVerify();
            verify.strategy = answer.strategy;
            verify.promptTitle = "安全验证";
            verify.promptContent = answer.description;
            verify.data = answer.picture;
            event.nextVerifies.add(verify);
        } else if (answer.code == SignInService.WRONG_CODE) {
            event.pic = answer.picture;
        }
        return event;
    }

    private static AuthEvent.SendSmsEvent sms(SignInService.Answer answer) {
        AuthEvent.SendSmsEvent event = new AuthEvent.SendSmsEvent();
        fill(event, answer);
        return event;
    }

    private static AuthEvent.VerifySmsCodeEvent verified(SignInService.Answer answer) {
        AuthEvent.VerifySmsCodeEvent event = new AuthEvent.VerifySmsCodeEvent();
        fill(event, answer);
        return event;
    }

    private static AuthEvent.SmsModPwdEvent passwordSet(SignInService.Answer answer) {
        AuthEvent.SmsModPwdEvent event = new AuthEvent.SmsModPwdEvent();
        fill(event, answer);
        return event;
    }

    private static void fill(AuthEvent.AuthBaseEvent event, SignInService.Answer answer) {
        // uiAction and errCode both get the service's answer code, so watchers read the service's
        // codes as AuthEvent's UI_ values.
        event.uiAction = answer.code;
        event.errCode = answer.code;
        event.description = answer.description;
    }

    private void post(AuthEvent.AuthBaseEvent event) {
        for (EventWatcher watcher : watchers) {
            watcher.onEvent(event);
        }
    }
}
