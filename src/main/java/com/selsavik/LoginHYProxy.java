/*
 * Adapts the HY authentication service to the event flow the screens already use for the YY SDK.
 * Public methods only pick a HuyaAuth request and one of a small set of callback factories. The
 * callbacks do all the mapping: they first divert a null reply through timedOut, then copy the
 * reply's fields onto a new AuthEvent and pass it to post. The class keeps no per-request state,
 * so each answer carries only what its callback captured, such as the passport given to
 * loginCallback. Requests reach HuyaAuth through auth(), the same shared instance that init
 * configures.
 */
package com.selsavik;

import android.app.Application;

import com.duowan.ark.util.Logger;
import com.sydarel.HuyaAuth;
import com.sydarel.bean.ResLogin;
import com.sydarel.bean.ResVerify;
import com.sydarel.bean.ThirdLoginOption;
import com.sydarel.core.HuyaAuthCallBack;
import com.yy.udbauth.AuthEvent;

import java.util.ArrayList;

/**
 * The HY sign-in path: each call becomes one request of HuyaAuth, whose answer is turned into the
 * same AuthEvent the YY SDK would send, and handed to ProxyEventHandler. The screens therefore
 * handle both paths alike. A null answer (no reply from the service) becomes a TimeoutEvent.
 */
public class LoginHYProxy {
    private static final String TAG = "LoginHYProxy";
    /**
     * Created lazily by getInstance; the synchronized accessor keeps two threads from each
     * creating their own instance.
     */
    private static LoginHYProxy sInstance;

    public static synchronized LoginHYProxy getInstance() {
        if (sInstance == null) {
            sInstance = new LoginHYProxy();
        }
        return sInstance;
    }

    /**
     * Forwards the application and app id to the HuyaAuth singleton, which every request below
     * reaches again through auth().
     */
    public void init(Application app, String hyAppId) {
        HuyaAuth.getInstance().init(app, hyAppId);
    }

    private HuyaAuth auth() {
        return HuyaAuth.getInstance();
    }

    /*------------------------------ answers to events ------------------------------*/

    private static void post(AuthEvent.AuthBaseEvent event) {
        ProxyEventHandler.getInstance().onEvent(event);
    }

    /**
     * Returns true only for a null reply, after posting a TimeoutEvent with a fixed description;
     * every callback returns at once in that case, so no second event is posted for the same
     * request.
     */
    private static boolean timedOut(Object res) {
        if (res == null) {
            AuthEvent.TimeoutEvent timeout = new AuthEvent.TimeoutEvent();
            timeout.description = "请求超时";
            post(timeout);
            return true;
        }
        return false;
    }

    /** Login, register and credential answers: success, a further verification step, or failure. */
    private HuyaAuthCallBack<ResLogin> loginCallback(final String passport) {
        return new HuyaAuthCallBack<ResLogin>(ResLogin.class) {
            @Override
            public void onResponse(ResLogin res) {
                if (timedOut(res)) {
                    return;
                }
                AuthEvent.LoginEvent event = new AuthEvent.LoginEvent();
                // The service's result code fills both uiAction and errCode, so a screen reading
                // either one sees the same value.
                event.uiAction = res.getRes();
                event.errCode = res.getRes();
                event.description = res.getDescription();
                // The numeric uid becomes text, e.g. 12345 gives "12345".
                event.uid = String.valueOf(res.getUid());
                // The passport is the value captured when the callback was made: the typed account
                // for loginPassport, the mobile for register_sms, and an empty string for the
                // credential, third-party and verification logins.
                event.passport = passport;
                event.isNewUser = res.isNewUser();
                // The list is always created, so screens can iterate it without a null check; it
                // holds at most one entry.
                event.nextVerifies = new ArrayList<>();
                // A zero strategy means no further step; any other value is passed on, with its
                // prompts and data, as the single NextVerify.
                if (res.getStrategy() != 0) {
                    AuthEvent.NextVerify verify = new AuthEvent.NextVerify();
                    verify.strategy = res.getStrategy();
                    verify.promptTitle = res.getPromptTitle();
                    verify.promptContent = res.getPromptContent();
                    verify.data = res.getData();
                    event.nextVerifies.add(verify);
                }
                post(event);
            }
        };
    }

    /**
     * One factory serves the login, register, password-change and password-recovery SMS requests,
     * so all of them answer with a SendSmsEvent and a screen cannot tell them apart by the event
     * type.
     */
    private HuyaAuthCallBack<ResVerify> smsCallback() {
        return new HuyaAuthCallBack<ResVerify>(ResVerify.class) {
            @Override
            public void onResponse(ResVerify res) {
                if (timedOut(res)) {
                    return;
                }
                AuthEvent.SendSmsEvent event = new AuthEvent.SendSmsEvent();
                event.uiAction = res.getRes();
                event.errCode = res.getRes();
                event.description = res.getDescription();
                post(event);
            }
        };
    }

    /**
     * Shared by modPwd_verifySms and findPwd_verifySms.
     */
    private HuyaAuthCallBack<ResVerify> verifySmsCallback() {
        return new HuyaAuthCallBack<ResVerify>(ResVerify.class) {
            @Override
            public void onResponse(ResVerify res) {
                if (timedOut(res)) {
                    return;
                }
                AuthEvent.VerifySmsCodeEvent event = new AuthEvent.VerifySmsCodeEvent();
                event.uiAction = res.getRes();
                event.errCode = res.getRes();
                event.description = res.getDescription();
                post(event);
            }
        };
    }

    /**
     * Shared by modPwd and findPwd; both answers arrive as SmsModPwdEvent.
     */
    private HuyaAuthCallBack<ResVerify> modPwdCallback() {
        return new HuyaAuthCallBack<ResVerify>(ResVerify.class) {
            @Override
            public void onResponse(ResVerify res) {
                if (timedOut(res)) {
                    return;
                }
                AuthEvent.SmsModPwdEvent event = new AuthEvent.SmsModPwdEvent();
                event.uiAction = res.getRes();
                event.errCode = res.getRes();
                event.description = res.getDescription();
                post(event);
            }
        };
    }

    /**
     * Besides the result, this passes on the uid, masked mobile, login-mobile flag and url that
     * the screens need for the next password step.
     */
    private HuyaAuthCallBack<ResVerify> checkModPwdCallback() {
        return new HuyaAuthCallBack<ResVerify>(ResVerify.class) {
            @Override
            public void onResponse(ResVerify res) {
                if (timedOut(res)) {
                    return;
                }
                AuthEvent.CheckModPwdEvent event = new AuthEvent.CheckModPwdEvent();
                event.uiAction = res.getRes();
                event.errCode = res.getRes();
                event.description = res.getDescription();
                event.uid = String.valueOf(res.getUid());
                event.mobileMask = res.getMobileMask();
                event.isLoginMobile = res.isLoginMobile();
                event.url = res.getUrl();
                post(event);
            }
        };
    }

    /*------------------------------ login ------------------------------*/

    public void loginPassport(String account, String pwdSha1) {
        Logger.info(TAG, "loginPassport " + account);
        auth().loginPassport(account, pwdSha1, loginCallback(account));
    }

    public void credLogin(long uid) {
        // Without credentials, both credential strings are sent empty.
        auth().credLogin(uid, "", "", loginCallback(""));
    }

    public void credLogin(long uid, String yyCred, String hyCred) {
        auth().credLogin(uid, yyCred, hyCred, loginCallback(""));
    }

    public void thirdLogin(int type, String token, ThirdLoginOption option) {
        Logger.info(TAG, "thirdLogin " + type);
        auth().thirdLogin(type, token, option, loginCallback(""));
    }

    /*------------------------ second verification ------------------------*/

    public void loginSecondAuth_sendsms(long uid) {
        auth().sendLoginSms(uid, smsCallback());
    }

    public void loginSecondAuth_sms(long uid, String smsCode) {
        // SMS, picture and mobile-token codes all go to verifyLogin with the same callback; these
        // three methods differ only in which code string the caller passes.
        auth().verifyLogin(uid, smsCode, loginCallback(""));
    }

    public void refreshPic(long uid) {
        auth().refreshPic(uid, new HuyaAuthCallBack<ResLogin>(ResLogin.class) {
            @Override
            public void onResponse(ResLogin res) {
                if (timedOut(res)) {
                    return;
                }
                AuthEvent.RefreshPicEvent event = new AuthEvent.RefreshPicEvent();
                // Unlike the other answers, errCode is left unset here; the new picture comes from
                // the reply's data field.
                event.uiAction = res.getRes();
                event.description = res.getDescription();
                event.pic = res.getData();
                post(event);
            }
        });
    }

    public void loginSecondAuth_pic(long uid, String picCode) {
        auth().verifyLogin(uid, picCode, loginCallback(""));
    }

    public void mobileTokenLogin(long uid, String tokenCode) {
        auth().verifyLogin(uid, tokenCode, loginCallback(""));
    }

    /*------------------------------ register ------------------------------*/

    public void checkUserRegister(String mobile) {
        auth().checkRegister(mobile, new HuyaAuthCallBack<ResVerify>(ResVerify.class) {
            @Override
            public void onResponse(ResVerify res) {
                if (timedOut(res)) {
                    return;
                }
                AuthEvent.CheckRegisterEvent event = new AuthEvent.CheckRegisterEvent();
                event.uiAction = res.getRes();
                event.errCode = res.getRes();
                event.description = res.getDescription();
                // The uid is turned into text the same way as in loginCallback.
                event.uid = String.valueOf(res.getUid());
                post(event);
            }
        });
    }

    public void register_sendsms(String mobile) {
        auth().sendRegisterSms(mobile, smsCallback());
    }

    public void register_sms(String mobile, String smsCode, String pwdSha1) {
        // A registration answers like a login, with the mobile as its passport.
        auth().register(mobile, smsCode, pwdSha1, loginCallback(mobile));
    }

    /*------------------------ change / find password ------------------------*/

    public void checkModPwdCP(String account) {
        // The flag is true here and false in checkModPwdFP; both share one callback.
        auth().checkModPwd(account, true, checkModPwdCallback());
    }

    public void checkModPwdFP(String account) {
        auth().checkModPwd(account, false, checkModPwdCallback());
    }

    public void modPwd_sendSms(long uid) {
        auth().sendModPwdSms(uid, smsCallback());
    }

    public void modPwd_verifySms(long uid, String smsCode) {
        auth().verifyModPwdSms(uid, smsCode, verifySmsCallback());
    }

    public void modPwd(long uid, String newPwdSha1) {
        auth().modPwd(uid, newPwdSha1, modPwdCallback());
    }

    public void findPwd_sendSms(String mobile) {
        auth().sendFindPwdSms(mobile, smsCallback());
    }

    public void findPwd_verifySms(String mobile, String smsCode) {
        auth().verifyFindPwdSms(mobile, smsCode, verifySmsCallback());
    }

    public void findPwd(String account, String newPwdSha1) {
        // Answers through the same callback as modPwd.
        auth().findPwd(account, newPwdSha1, modPwdCallback());
    }
}
