/*
 * Maps each screen action to one LoginSDK call and returns nothing; results come back only as
 * AuthEvents outside this class. Unlike the HY path, the second-verification calls name the
 * account and resend the password hash instead of a uid. The four password-change calls fill a
 * missing account from the last login stored by LoginHelper. No state is kept apart from the
 * lazily built singleton.
 */
package com.selsavik;

import android.text.TextUtils;

import com.dallevex.keke.LoginHelper;
import com.duowan.ark.util.Logger;
import com.sydarel.bean.ThirdLoginOption;
import com.yy.udbloginsdk.LoginSDK;

/**
 * The YY sign-in path: each call becomes one request of the YY SDK (LoginSDK). The SDK answers
 * with AuthEvents, which LoginProxy's watcher hands to ProxyEventHandler.
 * Account arguments are the passport the user typed (phone number, YY number or mail); password
 * arguments arrive already hashed (SHA-1) from the screens.
 */
public class LoginYYProxy {
    private static final String TAG = "LoginYYProxy";
    /**
     * Created on the first getInstance call; the method is synchronized so that only one instance
     * exists.
     */
    private static LoginYYProxy sInstance;

    public static synchronized LoginYYProxy getInstance() {
        if (sInstance == null) {
            sInstance = new LoginYYProxy();
        }
        return sInstance;
    }

    /**
     * Looks up LoginSDK.instance() on each call rather than holding it in a field.
     */
    private LoginSDK sdk() {
        return LoginSDK.instance();
    }

    /**
     * Password changes name the logged-in account; when the screen has none at hand, the account
     * of the last login on this device stands for it.
     */
    private static String loggedInAccount(String account) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the stored login
        // string.
        if (TextUtils.isEmpty(account)) {
            String last = LoginHelper.getLoginString();
            // A stored "0" is turned into an empty account: account "" with stored "0" gives "",
            // while stored "abc" gives "abc".
            return "0".equals(last) ? "" : last;
        }
        return account;
    }

    /*------------------------------ login ------------------------------*/

    public void loginPassport(String account, String pwdSha1) {
        Logger.info(TAG, "loginPassport " + account);
        sdk().loginPassport(account, pwdSha1);
    }

    /**
     * The credit string goes to the SDK as given; only the uid is logged.
     */
    public void credLogin(long uid, String credit) {
        Logger.info(TAG, "credLogin " + uid);
        sdk().credLogin(uid, credit);
    }

    public void thirdLogin(int type, String token, ThirdLoginOption option) {
        Logger.info(TAG, "thirdLogin " + type);
        sdk().thirdLogin(type, token, option);
    }

    /*------------------------ second verification ------------------------*/

    public void loginSecondAuth_sendsms(String account) {
        sdk().loginSecondAuth_sendsms(account);
    }

    public void loginSecondAuth_sms(String account, String pwdSha1, String smsCode) {
        // Each verification call in this group resends the account and password hash together with
        // its code or result.
        sdk().loginSecondAuth_sms(account, pwdSha1, smsCode);
    }

    public void refreshPic(String account) {
        sdk().refreshPic(account);
    }

    public void loginSecondAuth_pic(String account, String pwdSha1, String picCode) {
        sdk().loginSecondAuth_pic(account, pwdSha1, picCode);
    }

    public void mobileTokenLogin(String account, String pwdSha1, String tokenCode) {
        sdk().mobileTokenLogin(account, pwdSha1, tokenCode);
    }

    public void hwLogin(String account, String pwdSha1, String hwCode) {
        sdk().hwLogin(account, pwdSha1, hwCode);
    }

    public void slideLogin(String account, String pwdSha1, String slideResult) {
        sdk().slideLogin(account, pwdSha1, slideResult);
    }

    public void smsUpVerify(String account, String pwdSha1) {
        sdk().smsUpVerify(account, pwdSha1);
    }

    /*------------------------------ register ------------------------------*/

    public void checkUserRegister(String mobile) {
        sdk().checkUserRegister(mobile);
    }

    public void register_sendsms(String mobile) {
        sdk().register_sendsms(mobile);
    }

    public void register_sms(String mobile, String smsCode, String pwdSha1) {
        sdk().register_sms(mobile, smsCode, pwdSha1);
    }

    /*------------------------ change / find password ------------------------*/

    public void checkModPwd(String account) {
        // Only the four modPwd calls go through loggedInAccount; the findPwd calls below pass the
        // account as given.
        sdk().checkModPwd(loggedInAccount(account));
    }

    public void modPwd_sendSms(String account) {
        sdk().modPwd_sendSms(loggedInAccount(account));
    }

    public void modPwd_verifySms(String account, String smsCode) {
        sdk().modPwd_verifySms(loggedInAccount(account), smsCode);
    }

    public void modPwd(String account, String newPwdSha1) {
        sdk().modPwd(loggedInAccount(account), newPwdSha1);
    }

    public void findPwd_sendSms(String account, String mobile) {
        // Takes both the account and a mobile, passed through unchanged.
        sdk().findPwd_sendSms(account, mobile);
    }

    public void findPwd_verifySms(String account, String smsCode) {
        sdk().findPwd_verifySms(account, smsCode);
    }

    public void findPwd(String account, String newPwdSha1) {
        sdk().findPwd(account, newPwdSha1);
    }

    /*------------------------------ QR code ------------------------------*/

    public void QRCodeCheckReq(String qrcodeUrl, String checkurlToken) {
        // The QR requests forward their url and token pairs unchanged.
        sdk().QRCodeCheckReq(qrcodeUrl, checkurlToken);
    }

    public void QRCodeConfirmReq(String url, String urlToken) {
        sdk().QRCodeConfirmReq(url, urlToken);
    }

    public void QRCodeCancelReq(String url, String urlToken) {
        sdk().QRCodeCancelReq(url, urlToken);
    }
}
