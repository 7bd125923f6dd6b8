/*
 * Routes account operations to one of two login back ends: the YY proxy with LoginSDK, or the HY
 * proxy with HuyaAuth and UAuth. These operations are password login, second-factor checks,
 * registration, password change and recovery, third-party, QR and credential login, and token
 * retrieval. Most calls choose the side from the static mType. The rest use a bypass flag looked
 * up by account, uid or third-party type, which getByPass takes from mType locally or asks
 * HuyaAuth for. HYTPYE_MAJOR_YY selects the YY side; most other values select the HY side, though
 * a few calls do nothing off the YY side. Call init first, since it starts LoginSDK, hooks its
 * events into ProxyEventHandler and starts the HY proxy.
 */
package com.selsavik;

import android.app.Application;
import android.util.Base64;

import com.duowan.mobile.uauth.UAuth;
import com.sydarel.HuyaAuth;
import com.sydarel.bean.RegInfo;
import com.sydarel.bean.ResGetByPass;
import com.sydarel.bean.ResGetCred;
import com.sydarel.bean.ResGetTicket;
import com.sydarel.bean.ThirdLoginOption;
import com.sydarel.core.HuyaAuthCallBack;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;
import com.yy.udbloginsdk.LoginSDK;

public class LoginProxy {
    private static LoginProxy mInstance = null;
    /**
     * Read by every direct dispatch and every token getter. It is static, so one value is shared
     * by all callers. setBypass overwrites it, and while mIsLocalPass is true it also answers
     * every bypass lookup.
     */
    public static SdkComType mType = SdkComType.HYTPYE_MAJOR_YY;//初始默认走duowan
    /**
     * Fallback flag used when a server bypass lookup returns null; setBypass overwrites it too.
     */
    public static SdkComType mDefaultType = SdkComType.HYTPYE_MAJOR_YY;
    /**
     * Read at the start of each lookup, so changing it only affects lookups made afterwards.
     */
    public static boolean mIsLocalPass = false;//是否使用本地的byPass数据，否则需要到server拉取
    /**
     * Business app id whose token getTrustInfo requests on both the YY and HY paths.
     */
    public static String mDefaultBizAppId = "5060";
    /**
     * Stamped onto the results of getDefaultToken and getTrustInfo on the YY path only. Nothing in
     * this class writes it, so it stays 0 unless set from outside.
     */
    public static long uid = 0;

    /**
     * Creates the single instance lazily. The method is synchronized on the class, so concurrent
     * first calls cannot create two instances.
     */
    public synchronized static LoginProxy getInstance() {
        if (mInstance == null) {
            mInstance = new LoginProxy();
        }
        return mInstance;
    }

    public static void setLogin(boolean needData){
        HuyaAuth.getInstance().setLogin(needData);
    }

    public static boolean isLogin(){
        return HuyaAuth.getInstance().isLogin();
    }

    public static void setLocalPass(boolean bLocalPass){
        mIsLocalPass = bLocalPass;
    }

    /**
     * Added to LoginSDK in init and forwards every LoginSDK event to ProxyEventHandler. Watchers
     * registered through addEventWatcher therefore see YY events only once init has run.
     */
    private EventWatcher mEventWatcher = new EventWatcher() {

        @Override
        public void onEvent(AuthEvent.AuthBaseEvent event) {
            ProxyEventHandler.getInstance().onEvent(event);
        }
    };

    /**
     * LoginSDK is initialised before the watcher is added to it. hyAppId goes only to the HY
     * proxy.
     */
    public void init(Application app, String yyAppId, String yyYv, String hyAppId){
        LoginSDK.instance().init(app, yyAppId, yyYv);
        LoginSDK.instance().addEventWatcher(mEventWatcher);
        LoginHYProxy.getInstance().init(app, hyAppId);
    }
    public void setDeveloper(boolean bDevelop){
        HuyaAuth.getInstance().setDeveloper(bDevelop);
    }

    public boolean isDeveloper(){
        return HuyaAuth.getInstance().isDeveloper();
    }

    /**
     * The int parameters shadow the static fields. this.mType and this.mDefaultType therefore
     * write the shared statics after conversion through SdkComType.valueOf, while HuyaAuth
     * receives the raw ints unchanged.
     */
    public void setBypass(int mType, int mDefaultType){
        this.mType = SdkComType.valueOf(mType);
        this.mDefaultType = SdkComType.valueOf(mDefaultType);
        HuyaAuth.getInstance().setByPass(mType, mDefaultType);
    }

    /**
     * Watchers are kept by ProxyEventHandler, not LoginSDK, so they share the stream that
     * mEventWatcher forwards into it.
     */
    public void addEventWatcher(EventWatcher eventWatcher) {
        ProxyEventHandler.getInstance().addEventWatcher(eventWatcher);
    }

    public void removeEventWatcher(EventWatcher eventWatcher) {
        ProxyEventHandler.getInstance().removeEventWatcher(eventWatcher);
    }

    /*-----------------------------------获取byPass相关-----------------------------------------*/
    interface ByPassCallBack{
        /**
         * Receives the resolved flag. When mIsLocalPass is true it runs synchronously inside the
         * lookup call; otherwise it runs later from HuyaAuth's response.
         */
        void callback(SdkComType byPassFlag);
    }
    /**
     * Resolves the flag for a third-party login type, which HuyaAuth maps to its third-type
     * string; uid is 0 and account is empty. With mIsLocalPass it answers mType at once. A null
     * event simply drops the result.
     */
    private void getByPassFromThirdType(int type, ByPassCallBack event){
        if(mIsLocalPass){
            if(event != null)event.callback(mType);
        }else{
           HuyaAuth.getInstance().getByPass(0, "", HuyaAuth.getInstance().getThirdType(type), new HuyaAuthCallBack<ResGetByPass>(ResGetByPass.class) {
               @Override
               public void onResponse(ResGetByPass res) {
                   // A null response yields mDefaultType; otherwise the server's int is converted
                   // through SdkComType.valueOf.
                   SdkComType BypassFlag = mDefaultType;
                   if(res != null)
                       BypassFlag = SdkComType.valueOf(res.getByPass());
                   if(event != null)
                       event.callback(BypassFlag);
               }
           });
        }
    }

    /**
     * Same lookup keyed only by account, with uid 0 and no third type. loginPassport,
     * checkUserRegister and checkPwdFP use it.
     */
    private void getByPass(String account, ByPassCallBack event){
        if(mIsLocalPass){
            if(event != null)event.callback(mType);
        }else{
            HuyaAuth.getInstance().getByPass(0, account, "", new HuyaAuthCallBack<ResGetByPass>(ResGetByPass.class) {
                @Override
                public void onResponse(ResGetByPass res) {
                    SdkComType BypassFlag = mDefaultType;
                    if(res != null)
                        BypassFlag = SdkComType.valueOf(res.getByPass());
                    if(event != null)
                        event.callback(BypassFlag);
                }
            });
        }
    }

    /**
     * Same lookup keyed only by uid, with empty account and third type; credLogin uses it.
     */
    private void getByPass(long uid, ByPassCallBack event){
        if(mIsLocalPass){
            if(event != null)event.callback(mType);
        }else{
            HuyaAuth.getInstance().getByPass(uid, "", "", new HuyaAuthCallBack<ResGetByPass>(ResGetByPass.class) {
                @Override
                public void onResponse(ResGetByPass res) {
                    SdkComType BypassFlag = mDefaultType;
                    if(res != null)
                        BypassFlag = SdkComType.valueOf(res.getByPass());
                    if(event != null)
                        event.callback(BypassFlag);
                }
            });
        }
    }
    /*-----------------------------------获取byPass相关-----------------------------------------*/

    /*-----------------------------------登录相关-----------------------------------*/
    public void loginPassport(String userName, String pwd){
        // Copied into finals so the anonymous callback, which may run after this method returns,
        // can capture them.
        final String final_user = userName;
        final String final_pwd = pwd;
        getByPass(userName, new ByPassCallBack() {
            @Override
            public void callback(SdkComType byPassFlag) {
                // Only HYTPYE_MAJOR_YY goes to LoginYYProxy. Any other flag, including a fallback
                // mDefaultType of another value, goes to LoginHYProxy.
                if(byPassFlag == SdkComType.HYTPYE_MAJOR_YY)
                    LoginYYProxy.getInstance().loginPassport(final_user, final_pwd);
                else
                    LoginHYProxy.getInstance().loginPassport(final_user, final_pwd);
            }
        });
    }

    /**
     * 请求登录二次验证
     * @param msg 手机号码
     */
    public void loginSecondAuth_sendsms(long uid, String msg){
        // Unlike loginPassport, this uses the static mType rather than a lookup. The YY side gets
        // the phone text and the HY side gets only uid.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().loginSecondAuth_sendsms(msg);
        else
            LoginHYProxy.getInstance().loginSecondAuth_sendsms(uid);
    }

    /**
     * 提交登录二次验证
     * @param ticket 获取验证码返回的ticket
     * @param code 手机或邮箱收到的验证码
     * @param msg 手机号码
     */
    public void loginSecondAuth_sms(long uid, String ticket, String code, String msg){
        // The YY side receives ticket, code and msg; the HY side receives uid and msg.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().loginSecondAuth_sms(ticket, code, msg);
        else
            LoginHYProxy.getInstance().loginSecondAuth_sms(uid, msg);
    }

    /**
     * 刷新图片验证码
     * @param msg 手机号码
     */
    public void refreshPic(long uid, String msg){
        // mType picks the side; YY is given msg and HY is given uid.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().refreshPic(msg);
        else
            LoginHYProxy.getInstance().refreshPic(uid);
    }

    /**
     * 提交登录二次验证(图片验证码)
     * @param ticket 获取验证码返回的ticket
     * @param code 图片验证码
     * @param msg 手机号码
     */
    public void loginSecondAuth_pic(long uid, String ticket, String code, String msg){
        // The YY side receives ticket, code and msg; the HY side receives uid and msg.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().loginSecondAuth_pic(ticket, code, msg);
        else
            LoginHYProxy.getInstance().loginSecondAuth_pic(uid, msg);
    }


    /**
     * 移动令牌-手动输入
     * @param ticket 获取验证码返回的ticket
     * @param code 手机或邮箱收到的验证码
     * @param msg 手机号码
     */
    public void mobileTokenLogin(long uid, String ticket, String code, String msg){
        // Same split as the second-factor submit: YY takes ticket, code and msg; HY takes uid and
        // msg.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().mobileTokenLogin(ticket, code, msg);
        else
            LoginHYProxy.getInstance().mobileTokenLogin(uid, msg);
    }
    /*---------------------------------------注册--------------------------------------*/

    /**
     * 检查账号是否注册过(获取duowanId)
     * @param prompt 输入的账号提示
     */
    public void checkUserRegister(String prompt){
        final String final_msg = prompt;
        // The lookup is keyed by the prompt text itself, so the same input both selects the back
        // end and is the account being checked.
        getByPass(prompt, new ByPassCallBack() {
            @Override
            public void callback(SdkComType byPassFlag) {
                if(byPassFlag == SdkComType.HYTPYE_MAJOR_YY)
                    LoginYYProxy.getInstance().checkUserRegister(final_msg);
                else
                    LoginHYProxy.getInstance().checkUserRegister(final_msg);
            }
        });
    }

    /**
     * 注册时请求发送短信验证码
     * @param MobileNumber 手机号
     */
    public void register_sendsms(String MobileNumber){
        // Both sides take the same number; only mType decides which one runs.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().register_sendsms(MobileNumber);
        else
            LoginHYProxy.getInstance().register_sendsms(MobileNumber);
    }

    /**
     * 注册，根据提供的验证
     * @param MobileNumber 手机号
     * @param lastCode 短信验证码
     * @param ticket 请求验证码返回的ticket值
     */
    public void register_sms(String MobileNumber, String lastCode, String ticket){
        // Both sides receive the same three arguments.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().register_sms(MobileNumber, lastCode, ticket);
        else
            LoginHYProxy.getInstance().register_sms(MobileNumber, lastCode, ticket);
    }


    /*---------------------------------------找回密码--------------------------------------*/

    /**
     * 修改密码前需要判断是否安全锁，renwu是否需要二次次效验，可以调方法直接跳到二次效验页面
     * @param account 已登录账号
     */
    public void checkPwdCP(String account){
        // YY uses checkModPwd for both the logged-in and forgotten-password checks, while HY
        // separates them into checkModPwdCP and checkModPwdFP.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().checkModPwd(account);
        else
            LoginHYProxy.getInstance().checkModPwdCP(account);
    }

    /**
     * 修改密码前需要判断是否安全锁，renwu是否需要二次次效验，可以调方法直接跳到二次效验页面
     * @param msg 输入的账号提示(YY号 / 虎牙号 / 手机号 / 邮箱)
     */
    public void checkPwdFP(String msg){
        final String final_msg = msg;
        // Resolved per entered account, unlike checkPwdCP, which relies on mType for an already
        // logged-in account.
        getByPass(msg, new ByPassCallBack() {
            @Override
            public void callback(SdkComType byPassFlag) {
                if(byPassFlag == SdkComType.HYTPYE_MAJOR_YY)
                    LoginYYProxy.getInstance().checkModPwd(final_msg);
                else
                    LoginHYProxy.getInstance().checkModPwdFP(final_msg);
            }
        });

    }

    /**
     * 发送修改密码二次验证(一般有登陆帐号)
     */
    public void modPwd_sendSms(long uid, String account){
        // YY identifies the account by name and HY by uid. Callers pass both because mType may
        // select either side.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().modPwd_sendSms(account);
        else
            LoginHYProxy.getInstance().modPwd_sendSms(uid);
    }

    /**
     * 校验修改密码二次验证
     * @param code 验证码
     */
    public void modPwd_verifySms(long uid, String account, String code){
        // YY gets the account name with the code; HY gets uid with the code.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().modPwd_verifySms(account, code);
        else
            LoginHYProxy.getInstance().modPwd_verifySms(uid, code);
    }

    /**
     * 修改密码时请求修改密码
     * @param msg 新密码或者二次验证
     */
    public void modPwd(long uid, String account, String msg){
        // YY gets the account name with msg; HY gets uid with msg.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().modPwd(account, msg);
        else
            LoginHYProxy.getInstance().modPwd(uid, msg);
    }


    /**
     * 发送找回密码二次验证
     * @param msg 修改密码使用的账号
     * @param accountBinded 账号绑定的手机或邮箱
     */
    public void findPwd_sendSms(String msg, String accountBinded){
        // The HY side ignores msg and uses only the bound phone or email.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().findPwd_sendSms(msg, accountBinded);
        else
            LoginHYProxy.getInstance().findPwd_sendSms(accountBinded);
    }

    /**
     * 校验找回密码二次验证
     * @param msg 修改密码使用的账号
     * @param code 验证码
     * @param accountBinded 账号绑定的手机或邮箱
     */
    public void findPwd_verifySms(String msg, String code, String accountBinded){
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().findPwd_verifySms(msg, accountBinded);
        else
            LoginHYProxy.getInstance().findPwd_verifySms(code, accountBinded);
    }


    /**
     * 找回密码，设置新密码
     * @param msg 修改密码使用的账号
     * @param newpwd 新密码
     */
    public void findPwd(String msg, String newpwd){
        // Both sides receive the account and new password unchanged.
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            LoginYYProxy.getInstance().findPwd(msg, newpwd);
        else
            LoginHYProxy.getInstance().findPwd(msg, newpwd);
    }

    /**
     * 提交滑动验证码
     * @param code 滑动验证码
     * @param msg 账号
     */
    public void slideLogin(String ticket, String code, String msg){
        // Acts only when mType is HYTPYE_MAJOR_YY. For any other type the call does nothing here.
        if(mType == SdkComType.HYTPYE_MAJOR_YY) {
            LoginYYProxy.getInstance().slideLogin(ticket, code, msg);
        }
    }

    public void hwLogin(String ticket, String code, String msg){
        // Same rule as slideLogin: nothing happens unless mType is HYTPYE_MAJOR_YY.
        if(mType == SdkComType.HYTPYE_MAJOR_YY) {
            LoginYYProxy.getInstance().hwLogin(ticket, code, msg);
        }
    }

    /**
     * 注册第二步，需要请求校验短信验证码是否正确
     */
    public void smsUpVerify(String code, String msg){
        // Same YY-only rule; other types do nothing.
        if(mType == SdkComType.HYTPYE_MAJOR_YY) {
            LoginYYProxy.getInstance().smsUpVerify(code, msg);
        }
    }


    /**
     * Goes straight to LoginSDK whatever mType is.
     */
    public void insertVerifyAppid(String msg){
        LoginSDK.instance().insertVerifyAppid(msg);
    }


    /**
     * YY returns LoginSDK's web token. HY first syncs UAuth's server time to HuyaAuth's login
     * time, then asks UAuth. A type matching neither branch returns null.
     */
    public static String getWebToken(){
        String token = null;
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            token = LoginSDK.instance().getWebToken();
        else if(mType == SdkComType.HYTPYE_MAJOR_HY) {
            // The sync is repeated on every call, not cached, so a newer login time is picked up
            // by the next token request.
            UAuth.synServerTime(HuyaAuth.getInstance().getLoginTime());
            token = UAuth.getWebToken();
        }
        return token;
    }

    /**
     * app_id is forwarded unchanged to whichever side runs; a type matching neither branch returns
     * null.
     */
    public static String getToken(String app_id){
        String token = null;
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            token = LoginSDK.instance().getToken(app_id);
        else if(mType == SdkComType.HYTPYE_MAJOR_HY) {
            UAuth.synServerTime(HuyaAuth.getInstance().getLoginTime());
            token = UAuth.getToken(app_id);
        }
        return token;
    }

    /**
     * Both ids are forwarded as given, with the same time sync on the HY path.
     */
    public static String getToken2(String app_id, String caller_app_id){
        String token = null;
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            token = LoginSDK.instance().getToken2(app_id, caller_app_id);
        else if(mType == SdkComType.HYTPYE_MAJOR_HY) {
            UAuth.synServerTime(HuyaAuth.getInstance().getLoginTime());
            token = UAuth.getToken2(app_id, caller_app_id);
        }
        return token;
    }

    /**
     * Byte form of getToken with the same branching; it returns null for other types.
     */
    public static byte[] getTokenB(String app_id){
        byte[] token = null;
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            token = LoginSDK.instance().getTokenB(app_id);
        else if(mType == SdkComType.HYTPYE_MAJOR_HY) {
            UAuth.synServerTime(HuyaAuth.getInstance().getLoginTime());
            token = UAuth.getTokenB(app_id);
        }
        return token;
    }

    /**
     * Byte form of getToken2; same branching and null default.
     */
    public static byte[] getTokenB2(String app_id, String caller_app_id){
        byte[] token = null;
        if(mType == SdkComType.HYTPYE_MAJOR_YY)
            token = LoginSDK.instance().getTokenB2(app_id, caller_app_id);
        else if(mType == SdkComType.HYTPYE_MAJOR_HY) {
            UAuth.synServerTime(HuyaAuth.getInstance().getLoginTime());
            token = UAuth.getTokenB2(app_id, caller_app_id);
        }
        return token;
    }

    /**
     * YY takes a LoginSDK token for spbusinessid and exchanges it through HuyaAuth.getTicket under
     * HuyaAuth's mAppId. HY goes through getToken, so the time sync runs. Any other type asks for
     * a ticket with an empty token.
     */
    public ResGetTicket getDefaultToken(String spbusinessid){
        ResGetTicket res = null;
        if(mType == SdkComType.HYTPYE_MAJOR_YY){
            String token = LoginSDK.instance().getToken(spbusinessid);
            res = HuyaAuth.getInstance().getTicket(HuyaAuth.getInstance().mAppId, token, 0);
            // Only this branch stamps the static uid; a null ticket is returned as is.
            if(res != null) res.setUid(uid);
        }else if(mType == SdkComType.HYTPYE_MAJOR_HY) {
            String token = getToken(spbusinessid);
            res = HuyaAuth.getInstance().getTicket(HuyaAuth.getInstance().mAppId, token, 0);
        }else{
            res = HuyaAuth.getInstance().getTicket(HuyaAuth.getInstance().mAppId, "", 0);
        }
        return res;
    }

    /**
     * Passes getTrustInfo's result, whatever it is, straight to HuyaAuth.regTrustInfo.
     */
    public void regTrustInfo(){
        RegInfo res = getTrustInfo();
        HuyaAuth.getInstance().regTrustInfo(res);
    }

    /**
     * Same three-way shape as getDefaultToken, but the token is for mDefaultBizAppId and
     * HuyaAuth.getTrustInfo is asked instead of getTicket.
     */
    public RegInfo getTrustInfo(){
        RegInfo res = null;
        if(mType == SdkComType.HYTPYE_MAJOR_YY){
            String token = LoginSDK.instance().getToken(mDefaultBizAppId);
            res = HuyaAuth.getInstance().getTrustInfo(HuyaAuth.getInstance().mAppId, token, 0);
            if(res != null) res.setUid(uid);
        }else if(mType == SdkComType.HYTPYE_MAJOR_HY) {
            String token = getToken(mDefaultBizAppId);
            res = HuyaAuth.getInstance().getTrustInfo(HuyaAuth.getInstance().mAppId, token, 0);
        }else{
            res = HuyaAuth.getInstance().getTrustInfo(HuyaAuth.getInstance().mAppId, "", 0);
        }
        return res;
    }

    /**
     * With mIsLocalPass the callback runs before this returns and uses mType; otherwise it runs
     * when HuyaAuth answers.
     */
    public void credLogin(final long uid) {
        getByPass(uid, new ByPassCallBack() {
            @Override
            public void callback(SdkComType byPassFlag) {
                // The path is chosen from the bypass flag fetched for this uid.
                if(byPassFlag == SdkComType.HYTPYE_MAJOR_YY)
                    credLoginYY(uid);
                else
                    credLoginHY(uid);
            }
        });
    }

    /** byPassFlag：SdkComType
     * 第三方登录
     */
    public void thirdLogin(int type, String openId, ThirdLoginOption option) {
        final String final_openId = openId;
        final int final_type = type;
        final ThirdLoginOption final_option = option;
        getByPassFromThirdType(final_type, new ByPassCallBack() {
            @Override
            public void callback(SdkComType byPassFlag) {
                // HYTPYE_MAJOR_HY and any flag other than HYTPYE_MAJOR_YY both reach LoginHYProxy,
                // so the first and last branches behave alike.
                if(byPassFlag == SdkComType.HYTPYE_MAJOR_HY){
                    LoginHYProxy.getInstance().thirdLogin(final_type, final_openId, final_option);
                }else if(byPassFlag == SdkComType.HYTPYE_MAJOR_YY){
                    LoginYYProxy.getInstance().thirdLogin(final_type, final_openId, final_option);
                }
                else{
                    LoginHYProxy.getInstance().thirdLogin(final_type, final_openId, final_option);
                }
            }
        });
    }

    /**
     * 扫二维码生成后轮询结果
     * @param qrcode_url 返回二维码中的url
     * @param checkurl_token 用于获取结果url的token
     */
    public void QRCodeCheckReq(String qrcode_url, String checkurl_token){
        // The QR flow always uses the YY proxy, whatever mType is.
        LoginYYProxy.getInstance().QRCodeCheckReq(qrcode_url, checkurl_token);
    }

    /**
     * 扫完二维码后用于确认请求
     * @param url 用于获取结果url的token
     * @param urltoken 用于获取结果token
     */
    public void QRCodeConfirmReq(String url, String urltoken){
        LoginYYProxy.getInstance().QRCodeConfirmReq(url, urltoken);
    }

    /**
     * 取消扫二维码
     * @param url 用于获取结果url的token
     * @param urltoken 用于获取结果token
     */
    public void QRCodeCancelReq(String url, String urltoken){
        LoginYYProxy.getInstance().QRCodeCancelReq(url, urltoken);
    }



    /*------------------------凭证登录---------------------------*/
    public void credLoginYY(long uid){
        //结合了byPassFlag和credFlag，如果byPassFlag是使用ud，credFlag就使用ud的登陆
        int byPassFlag = HuyaAuth.getInstance().getByPassFromUid(uid);
        // credFlag is true when the uid's flag is unset (0) or equals mType.getType(). Example:
        // flag 0 uses the local LoginSDK credential; a flag differing from mType.getType() asks
        // the server.
        boolean credFlag = false;

        if(byPassFlag == 0 || byPassFlag == mType.getType()) {
            credFlag = true;
        }

        // Read up front so it can also serve as the fallback when the server has no YY credential.
        String credit = LoginSDK.instance().getCredit(String.valueOf(uid));

        String yyCred = "";
        if(credFlag) {
            yyCred = LoginSDK.instance().getCredit(String.valueOf(uid));
        }else{
            // When the server response exists and its YY part is non-empty, getCreditYyOri is used
            // rather than getYyCred.
            ResGetCred resGetCred = HuyaAuth.getInstance().getCred(uid);
            if(resGetCred != null && !resGetCred.getYyCred().isEmpty()){
                yyCred = resGetCred.getCreditYyOri();
            }else {
                yyCred = credit;
            }
        }

        // Every call reaches both LoginYYProxy and LoginSimulate, in this order.
        LoginYYProxy.getInstance().credLogin(uid, yyCred);
        LoginSimulate.getInstance().credLogin(uid);
    }

    public void credLoginHY(long uid){
        // HYTPYE_HY, a constant separate from the MAJOR ones checked elsewhere, skips credential
        // gathering and lets the HY proxy log in with uid alone.
        if(mType == SdkComType.HYTPYE_HY){
            LoginHYProxy.getInstance().credLogin(uid);
        }else {
            //byPassFlag未设置或与当前类型不同时，使用ud的凭证登陆
            int byPassFlag = HuyaAuth.getInstance().getByPassFromUid(uid);
            boolean credFlag = false;

            // This is the reverse of credLoginYY: a flag of 0 or one differing from
            // mType.getType() selects the local LoginSDK credential. Only a flag equal to
            // mType.getType() asks the server through getCred.
            if(byPassFlag == 0 || byPassFlag != mType.getType()) {
                credFlag = true;
            }

            String yyCred = "";
            String hyCred = "";
            if(credFlag) {
                // The local credential is sent Base64-encoded with the DEFAULT flag, which wraps
                // lines, and hyCred stays empty on this path.
                byte[] bytes = LoginSDK.instance().getCredit(String.valueOf(uid)).getBytes();
                yyCred = Base64.encodeToString(bytes, Base64.DEFAULT);
            }else{
                ResGetCred resGetCred = HuyaAuth.getInstance().getCred(uid);
                // A null server response leaves both credentials as empty strings.
                if(resGetCred != null){
                    yyCred = resGetCred.getYyCred();
                    hyCred = resGetCred.getHyCred();
                }
            }

            LoginHYProxy.getInstance().credLogin(uid, yyCred, hyCred);
        }
    }

    /**
     * Returns before the server call finishes and reports no result; the third argument is always
     * 0.
     */
    public void bindUidAndByPass(final int by_pass, final long uid){
        //需要在子线程中调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                HuyaAuth.getInstance().UDBSETBYPASS(by_pass, uid, 0);
            }
        }).start();
    }
}
