/*
 * Stands in for the sign-in SDK's HuyaAuth (the sign-in service is not rebuilt here). Requests are
 * answered by the in-process SignInService: asynchronous ones on the SDK's worker thread through
 * their HuyaAuthCallBack, the others at once. Third-party accounts are never set up here, so a
 * third-party sign-in is refused.
 */
package com.sydarel;

import android.content.Context;
import android.util.Log;

import com.sydarel.bean.RegInfo;
import com.sydarel.bean.ResGetByPass;
import com.sydarel.bean.ResGetCred;
import com.sydarel.bean.ResGetTicket;
import com.sydarel.bean.ResLogin;
import com.sydarel.bean.ResVerify;
import com.sydarel.bean.ThirdLoginOption;
import com.sydarel.core.HuyaAuthCallBack;
import com.yy.udbloginsdk.SignInService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HuyaAuth {
    private static final String TAG = "HuyaAuth";
    private static final HuyaAuth INSTANCE = new HuyaAuth();

    public String mAppId = "";
    private boolean login;
    private boolean developer;
    private boolean tcp;
    private String host = "";
    private int byPass = SignInService.BYPASS_DEFAULT;
    private int defaultByPass = SignInService.BYPASS_DEFAULT;
    private RegInfo trustInfo;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "hy-auth");
        t.setDaemon(true);
        return t;
    });

    public static HuyaAuth getInstance() {
        return INSTANCE;
    }

    private SignInService service() {
        return SignInService.get();
    }

    public void init(Context context, String appId) {
        mAppId = appId == null ? "" : appId;
    }

    /** Signing out ends the service's session. */
    public void setLogin(boolean login) {
        this.login = login;
        if (!login) {
            service().logout();
        }
    }

    public boolean isLogin() {
        return login;
    }

    public void setDeveloper(boolean developer) {
        this.developer = developer;
    }

    public boolean isDeveloper() {
        return developer;
    }

    public void setIsTcp(boolean tcp) {
        this.tcp = tcp;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public long getLoginTime() {
        return service().loginTime();
    }

    /*------------------------------ sign-in paths ------------------------------*/

    public void setByPass(int byPass, int defaultByPass) {
        this.byPass = byPass;
        this.defaultByPass = defaultByPass;
    }

    /** The path of an account, looked up by uid or else by account name. */
    public void getByPass(final long uid, final String account, String thirdType,
                          final HuyaAuthCallBack<ResGetByPass> callback) {
        worker.execute(() -> {
            ResGetByPass res = new ResGetByPass();
            int known = uid != 0 ? service().byPass(uid) : service().byPass(account);
            res.setByPass(known != 0 ? known : defaultByPass);
            callback.onResponse(res);
        });
    }

    /** The path recorded for a uid; 0 when none is. */
    public int getByPassFromUid(long uid) {
        return service().byPass(uid);
    }

    public void UDBSETBYPASS(int byPass, long uid, int flags) {
        service().setByPass(uid, byPass);
    }

    /** Third-party account types by the app's number: 1 QQ, 2 WeChat, 3 Weibo. */
    public String getThirdType(int type) {
        switch (type) {
            case 1: return "qq";
            case 2: return "wechat";
            case 3: return "weibo";
            default: return String.valueOf(type);
        }
    }

    /*------------------------------ tickets and credits ------------------------------*/

    /** The ticket of a valid session token; null when the token is not one. */
    public ResGetTicket getTicket(String appId, String token, int flags) {
        long uid = service().uidOfTicket(token);
        if (uid == 0) {
            return null;
        }
        ResGetTicket res = new ResGetTicket();
        res.setToken(token);
        res.setTokenType(1);
        res.setUid(uid);
        return res;
    }

    public RegInfo getTrustInfo(String appId, String token, int flags) {
        long uid = service().uidOfTicket(token);
        if (uid == 0) {
            return null;
        }
        RegInfo info = new RegInfo();
        info.setUid(uid);
        info.setToken(token);
        info.setAppId(appId);
        return info;
    }

    public void regTrustInfo(RegInfo info) {
        trustInfo = info;
        Log.i(TAG, "trusted device " + (info == null ? "none" : String.valueOf(info.getUid())));
    }

    public ResGetCred getCred(long uid) {
        String credit = service().credit(uid);
        if (credit.isEmpty()) {
            return null;
        }
        ResGetCred res = new ResGetCred();
        res.setYyCred(credit);
        res.setHyCred(credit);
        res.setCreditYyOri(credit);
        return res;
    }

    /*------------------------------ sign-in ------------------------------*/

    public void loginPassport(final String account, final String pwdSha1, final HuyaAuthCallBack<ResLogin> callback) {
        worker.execute(() -> callback.onResponse(login(service().login(account, pwdSha1))));
    }

    /** Either credit of the account's last session signs it in again. */
    public void credLogin(final long uid, final String yyCred, final String hyCred, final HuyaAuthCallBack<ResLogin> callback) {
        worker.execute(() -> {
            SignInService.Answer answer = service().credLogin(uid, hyCred);
            if (answer.code != SignInService.OK) {
                answer = service().credLogin(uid, yyCred);
            }
            callback.onResponse(login(answer));
        });
    }

    public void thirdLogin(int type, String token, ThirdLoginOption option, final HuyaAuthCallBack<ResLogin> callback) {
        worker.execute(() -> callback.onResponse(login(
                new SignInService.Answer(SignInService.REFUSED, "不支持第三方账号登录"))));
    }

    public void sendLoginSms(final long uid, final HuyaAuthCallBack<ResVerify> callback) {
        worker.execute(() -> callback.onResponse(verify(service().sendSmsTo("login", phoneOf(uid)))));
    }

    /** The second step of a sign-in by uid: the SMS code it was sent. */
    public void verifyLogin(final long uid, final String code, final HuyaAuthCallBack<ResLogin> callback) {
        worker.execute(() -> callback.onResponse(login(service().loginWithSmsOnly(uid, code))));
    }

    public void refreshPic(final long uid, final HuyaAuthCallBack<ResLogin> callback) {
        worker.execute(() -> callback.onResponse(login(service().refreshPicture(phoneOf(uid)))));
    }

    /*------------------------------ registration ------------------------------*/

    public void checkRegister(final String mobile, final HuyaAuthCallBack<ResVerify> callback) {
        worker.execute(() -> callback.onResponse(verify(service().checkRegister(mobile))));
    }

    public void sendRegisterSms(final String mobile, final HuyaAuthCallBack<ResVerify> callback) {
        worker.execute(() -> callback.onResponse(verify(service().sendSms("register", mobile))));
    }

    public void register(final String mobile, final String smsCode, final String pwdSha1, final HuyaAuthCallBack<ResLogin> callback) {
        worker.execute(() -> callback.onResponse(login(service().register(mobile, smsCode, pwdSha1))));
    }

    /*------------------------ change / find password ------------------------*/

    public void checkModPwd(final String account, boolean signedIn, final HuyaAuthCallBack<ResVerify> callback) {
        worker.execute(() -> callback.onResponse(verify(service().checkAccount(account))));
    }

    public void sendModPwdSms(final long uid, final HuyaAuthCallBack<ResVerify> callback) {
        worker.execute(() -> callback.onResponse(verify(service().sendPasswordSms(phoneOf(uid), null))));
    }

    public void verifyModPwdSms(final long uid, final String code, final HuyaAuthCallBack<ResVerify> callback) {
        worker.execute(() -> callback.onResponse(verify(service().verifyPasswordSms(phoneOf(uid), code))));
    }

    public void modPwd(final long uid, final String newPwdSha1, final HuyaAuthCallBack<ResVerify> callback) {
        worker.execute(() -> callback.onResponse(verify(service().setPassword(phoneOf(uid), newPwdSha1))));
    }

    public void sendFindPwdSms(final String mobile, final HuyaAuthCallBack<ResVerify> callback) {
        worker.execute(() -> callback.onResponse(verify(service().sendPasswordSms(mobile, mobile))));
    }

    public void verifyFindPwdSms(final String mobile, final String code, final HuyaAuthCallBack<ResVerify> callback) {
        worker.execute(() -> callback.onResponse(verify(service().verifyPasswordSms(mobile, code))));
    }

    public void findPwd(final String account, final String newPwdSha1, final HuyaAuthCallBack<ResVerify> callback) {
        worker.execute(() -> callback.onResponse(verify(service().setPassword(account, newPwdSha1))));
    }

    /*------------------------------ inside ------------------------------*/

    private String phoneOf(long uid) {
        return service().phoneOf(uid);
    }

    private static ResLogin login(SignInService.Answer answer) {
        ResLogin res = new ResLogin();
        res.setRes(answer.code);
        res.setDescription(answer.description);
        res.setUid(answer.uid);
        res.setNewUser(answer.newUser);
        res.setStrategy(answer.strategy);
        res.setPromptTitle(answer.strategy != 0 ? "安全验证" : null);
        res.setPromptContent(answer.strategy != 0 ? answer.description : null);
        res.setData(answer.picture);
        return res;
    }

    private static ResVerify verify(SignInService.Answer answer) {
        ResVerify res = new ResVerify();
        res.setRes(answer.code);
        res.setDescription(answer.description);
        res.setUid(answer.uid);
        res.setMobileMask(answer.mobileMask);
        res.setLoginMobile(answer.code == SignInService.OK && answer.mobileMask != null);
        return res;
    }
}
