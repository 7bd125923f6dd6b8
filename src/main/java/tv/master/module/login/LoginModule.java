/*
 * Drives account login and keeps the cached user profile in step with server replies. Third-party,
 * phone and credential sign-in slots set the static currentLoginType and call LoginProxy. Auth
 * results come into onAuthEvent, which broadcasts either a LoginSuccessEvent or a failure.
 * onLoginSuccessEvent then either goes through afterLogin or sends a login request guarded by
 * isLoginPending. Kick-out, ban and token-expiry notices clear the session and open the login_out
 * route, and UserInfoRequest calls back into setCurrentUserInfo to cache profiles.
 */
package tv.master.module.login;

import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.property.change.ValueChange;
import com.duowan.ark.signal.annotation.Slot;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.dallevex.MaiMai.AccountBindType;
import com.dallevex.MaiMai.BanNotify;
import com.dallevex.MaiMai.EditRoomDescReq;
import com.dallevex.MaiMai.GetUserInfoReq;
import com.dallevex.MaiMai.LoginGetUserReq;
import com.dallevex.MaiMai.OtherLoginNotify;
import com.dallevex.MaiMai.TLoginRsp;
import com.dallevex.MaiMai.UpdateMUserAvatarReq;
import com.dallevex.MaiMai.UpdateMUserInfoReq;
import com.dallevex.MaiMai.UpdateMUserNickReq;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.AppRouter;
import com.dallevex.keke.session.ConfigItem;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.utils.ImageUploader;
import com.dallevex.keke.utils.NetUrlConfigHelper;
import com.sydarel.bean.ThirdLoginOption;
import com.selsavik.LoginProxy;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.EventWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.regex.Pattern;

import tv.master.common.base.DataHolders;
import tv.master.common.utils.AppConfigUtil;
import tv.master.common.utils.ImageUtils;
import tv.master.common.utils.ToastUtil;
import tv.master.debug.DebugLogger;
import tv.master.umeng.UmengConfig;
import tv.master.user.clip.ClipUtil;
import tv.master.user.login.LoginInterface;

@com.github.mzule.activityrouter.annotation.Module("user")
public class LoginModule extends ModuleContract {

    private static final String ACCESS_TOKEN_KEY = "at";
    private static final String UDB_ID_KEY = "idf";
    private static final String TOKEN_KEY = "token";
    private static final String TOKEN_SECRET_KEY = "tokensecret";
    private static final String PASSWORD_KEY = "pwd";
    private static final String DATA_TYPE_KEY = "dt";
    private static final String LOG_TAG = "LoginModule";
    /**
     * Matches case-insensitively and requires a final label of 2 to 6 letters after the last dot.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
    /**
     * This field is static, so every instance shares it. Each login entry point overwrites it, and
     * the success and failure handlers read it to choose report labels and the cached login type.
     */
    public static AccountBindType currentLoginType = AccountBindType.HUYA;
    long lastUpdateTime = 0;
    /**
     * requestLogin sets this flag so a second call is ignored; within this class only afterLogin
     * clears it.
     */
    boolean isLoginPending = false;
    private boolean isLoginDisabled = false;
    private int retryCount = 0;
    /**
     * Built with this module; it is added to LoginProxy in onStart and removed in onStop.
     */
    private EventWatcher eventWatcher = new AuthEventWatcher(this);

    private void sendLogout(boolean kickedByOtherDevice) {
        // The ban record captures the cached uid before the next line resets it to -1, so this
        // order must be kept.
        LoginInterface.BanTime banTime = new LoginInterface.BanTime(LoginHelper.getCachedUid());

        LoginHelper.setCachedUid(-1);

        LoginInterface.KickOutFlag kickOutFlag = new LoginInterface.KickOutFlag();
        // kickedOut is a static field, so every reader of KickOutFlag sees this value, not only
        // the instance that is sent.
        LoginInterface.KickOutFlag.kickedOut = kickedByOtherDevice;

        // KickOutFlag is the type onLogoutRequest receives, and onLogoutRequest marks LoginProxy
        // as logged out.
        Ark.send(kickOutFlag);

        Ark.send(banTime);
    }

    private void clearLoginState() {
    }

    @Slot
    public void onRefreshEvent(LoginInterface.RetryEvent retryEvent) {
        if (retryEvent != null) {
            queryUserInfo(null, false);
        }
    }

    /**
     * Does nothing while logged out. Otherwise it sends a GetUserInfoReq for the current uid
     * through UserInfoRequest, which caches the reply and broadcasts a LoginResult.
     */
    private void queryUserInfo(UserInfo userInfo, boolean z) {
        Logger.info(LOG_TAG, "query.");
        if (!LoginHelper.isLoggedIn()) {
            Logger.warn(LOG_TAG, "query. isLogined = false.");
            return;
        }
        new UserInfoRequest(this, new GetUserInfoReq(UserIdBuilder.buildUserId().lUid)).execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This registration lets onTLoginRsp receive posted TLoginRsp objects. EventBus rejects a
        // second register of the same subscriber, so onStart and onStop must stay paired.
        EventBus.getDefault().register(this);
        LoginProxy.getInstance().addEventWatcher(this.eventWatcher);
        Logger.info(LOG_TAG, "onStart--LoginProxy.getInstance().addEventWatcher");
        ThreadUtil.runAsyncOnCurrentThread(new ModuleRefreshTask(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        LoginProxy.getInstance().removeEventWatcher(this.eventWatcher);
    }

    public void onReset() {
    }

    /**
     * Only false has an effect, marking LoginProxy as logged out; true is ignored.
     */
    public void onLoginStateChanged(boolean z) {
        if (!z) {
            LoginProxy.setLogin(false);
        }
    }

    /**
     * Maps the platform to an app key, the static login type and a numeric type for thirdLogin:
     * WEIXIN gives 3, SINA 5 and QQ 4. Any other platform leaves the key empty, the type 0 and
     * currentLoginType unchanged.
     */
    public void loginByShare(SHARE_MEDIA share_media, String str, String str2, String str3) {
        String str4 = "";
        int i = 0;
        if (share_media == SHARE_MEDIA.WEIXIN) {
            // When isDeveloper() is true, the ids without "Debug" in their name are used.
            str4 = LoginHelper.isDeveloper() ? UmengConfig.weixinAppId : UmengConfig.weixinDebugAppId;
            currentLoginType = AccountBindType.WECHAT;
            i = 3;
        } else if (share_media == SHARE_MEDIA.SINA) {
            str4 = LoginHelper.isDeveloper() ? UmengConfig.weiboAppKey : UmengConfig.weiboDebugAppKey;
            currentLoginType = AccountBindType.WEIBO;
            i = 5;
        } else if (share_media == SHARE_MEDIA.QQ) {
            str4 = LoginHelper.isDeveloper() ? UmengConfig.qqAppId : UmengConfig.qqDebugAppId;
            currentLoginType = AccountBindType.QQ;
            i = 4;
        }
        // The first two strings swap places here: str2 goes to thirdLogin as its second argument
        // and str becomes partnerUid. A call from onThirdTokenLogin therefore sends content to
        // thirdLogin and uses title as partnerUid.
        thirdPartyLogin(str2, str, i, str4);
    }

    @Slot
    public void onLoginSuccessEvent(LoginInterface.LoginSuccessEvent successEvent) {
        if (successEvent != null) {
            Logger.info(LOG_TAG, "onLoginSuccess " + currentLoginType.getValue() + ":" + successEvent.getTimestamp());
            // DebugLogger is initialised for the uid that has just logged in.
            DebugLogger.init(LoginHelper.getLoginUid(), BaseApp.gContext);
            clearLoginState();
            ConfigItem configItem = new ConfigItem();
            configItem.value = currentLoginType.getValue();
            SessionCache.loginInfoCache.set(configItem);
            // A common config value of "1" skips the login request and goes to afterLogin. Any
            // other value, null included, calls requestLogin.
            if ("1".equals(AppConfigUtil.getCommonConfig().getDoGetDomainConfig())) {
                afterLogin(successEvent.userInfo, successEvent.isNewUser);
            } else {
                requestLogin(successEvent.userInfo, successEvent.isNewUser);
            }
        }
    }

    /**
     * Clears isLoginPending so requestLogin can run again and stamps lastUpdateTime. It then
     * starts the URL config fetch with a UserInfoCallback and schedules a UserInfoTask on another
     * thread 2000 ms later.
     */
    private void afterLogin(UserInfo userInfo, boolean z) {
        this.isLoginPending = false;
        this.lastUpdateTime = System.currentTimeMillis();
        NetUrlConfigHelper.fetchConfig(new UserInfoCallback(this, userInfo, z));
        ThreadUtil.runOnOtherThread(new UserInfoTask(this, userInfo, z), 2000);
    }

    /**
     * Synchronized together with the isLoginPending flag, so concurrent calls send at most one
     * LoginGetUserReq until the flag is cleared.
     */
    final synchronized void requestLogin(UserInfo userInfo, boolean z) {
        if (!this.isLoginPending) {
            this.isLoginPending = true;
            LoginGetUserReq loginGetUserReq = new LoginGetUserReq(UserIdBuilder.buildUserId(), userInfo, null);
            new LoginResponseHandler(this, loginGetUserReq, z).execute();
        }
    }

    void sendLoginFailure(int i, String str) {
        // WeixinResponse is the type onLoginFailure receives, whichever login route failed.
        Ark.send(new LoginInterface.WeixinResponse(i, str));
    }

    @Slot(executorID = 1, mark = "networkAvailable")
    public void onNetworkAvailable(ValueChange<Boolean> valueChange) {
        if (valueChange.newValue.booleanValue()) {
        }
    }

    @Slot(executorID = 2)
    public void onThirdTokenLogin(LoginInterface.ShareInfo shareInfo) {
        Logger.info(LOG_TAG, "LoginViaThirdToken  : " + shareInfo.title);
        // title, content and url arrive in loginByShare as str, str2 and str3.
        loginByShare(shareInfo.platform, shareInfo.title, shareInfo.content, shareInfo.url);
    }

    @Slot(executorID = 2)
    public void onPhoneLogin(LoginInterface.PhoneCredentials phoneCredentials) {
        Logger.info(LOG_TAG, "LoginPhone  : " + phoneCredentials.phone);
        // smsCode is passed as the password argument of phoneLogin.
        phoneLogin(phoneCredentials.phone, phoneCredentials.smsCode);
    }

    @Slot(executorID = 2)
    public void onTokenLogin(LoginInterface.UserIdHolder userIdHolder) {
        Logger.info(LOG_TAG, "Logintoken : " + userIdHolder.userId);
        credentialLogin(userIdHolder.userId);
    }

    @Slot
    public void onLogoutEvent(LoginInterface.LogoutSignal logoutSignal) {
        sendLogout(false);
    }

    @Slot
    public void onLogoutRequest(LoginInterface.KickOutFlag kickOutFlag) {
        onLoginStateChanged(false);
    }

    /**
     * Tries credential login only when the cached uid is positive; the -1 left by sendLogout skips
     * it. The sign-in start mark is recorded either way.
     */
    final void autoLogin() {
        long cachedUid = LoginHelper.getCachedUid();
        if (cachedUid > 0) {
            Logger.info(LOG_TAG, "auto loginSession " + cachedUid);
            credentialLogin(cachedUid);
        }
        StatisticsHelper.getInstance().markSignInStart();
    }

    @Slot
    public void onLoginFailure(LoginInterface.WeixinResponse weixinResponse) {
        if (weixinResponse != null) {
            // The report label is the failure text followed by the response message.
            StatisticsHelper.getInstance().reportTimesWithLabel("Status/Login", "失败" + weixinResponse.getMessage());
        }
    }

    private void thirdPartyLogin(String str, String str2, int type, String str4) {
        // SDK exceptions are printed and sent as a login failure event.
        try {
            Logger.info(LOG_TAG, "udbLogin 3rd " + type + ":" + str2);
            ThirdLoginOption thirdLoginOption = new ThirdLoginOption();
            thirdLoginOption.partnerUid = str2;
            thirdLoginOption.thirdAppkey = str4;
            // oauthType is fixed to "1" on every platform.
            thirdLoginOption.oauthType = "1";
            LoginProxy.getInstance().thirdLogin(type, str, thirdLoginOption);
        } catch (Exception e) {
            e.printStackTrace();
            sendLoginFailure(-1, e.getMessage());
        }
    }

    public void phoneLogin(String uid, String password) {
        try {
            // Phone login and credential login both reset the static type to HUYA before calling
            // LoginProxy.
            currentLoginType = AccountBindType.HUYA;
            Logger.info(LOG_TAG, "udbLogin phone " + AccountBindType.HUYA + " : " + uid);
            LoginProxy.getInstance().loginPassport(uid, password);
        } catch (Exception e) {
            e.printStackTrace();
            sendLoginFailure(-1, e.getMessage());
        }
    }

    public void credentialLogin(long uid) {
        try {
            currentLoginType = AccountBindType.HUYA;
            Logger.info(LOG_TAG, "udbLogin cref " + AccountBindType.HUYA);
            LoginProxy.getInstance().credLogin(uid);
        } catch (Exception e) {
            e.printStackTrace();
            sendLoginFailure(-1, e.getMessage());
        }
    }

    /**
     * A LoginEvent with uiAction 0 is a success, 2 is a further-verification step and any other
     * value is a failure. A TimeoutEvent is reported as failure code 400 and followed by
     * autoLogin. Other event types are ignored.
     */
    void onAuthEvent(AuthEvent.AuthBaseEvent authBaseEvent) {
        if (authBaseEvent instanceof AuthEvent.LoginEvent) {
            AuthEvent.LoginEvent loginEvent = (AuthEvent.LoginEvent) authBaseEvent;
            if (loginEvent.uiAction == 0) {
                Logger.info(LOG_TAG, "AuthEvent: UIAction.Success");
                if (LoginHelper.isLoggedIn()) {
                    Logger.info(LOG_TAG, "is Logined.. uid:%d", Long.valueOf(LoginHelper.getLoginUid()));
                } else {
                    Logger.info(LOG_TAG, "is not Logined, uid:%d", Long.valueOf(LoginHelper.getLoginUid()));
                }
                // The token is cached before the success event reads it through getToken().
                LoginHelper.cacheToken();
                final LoginInterface.LoginSuccessEvent loginSuccessEvent = new LoginInterface.LoginSuccessEvent(currentLoginType.getValue(), LoginHelper.getLoginUid(), LoginHelper.getToken(), loginEvent.isNewUser);
                // With third-party profile data, the nick, avatar and gender are cached at once. A
                // gender ending in 男 maps to 2, anything else to 1.
                if (loginEvent.thirdPartyInfo != null) {
                    final UserInfo userInfo = new UserInfo();
                    userInfo.sAvatar = loginEvent.thirdPartyInfo.imageUrl;
                    userInfo.sNick = loginEvent.thirdPartyInfo.nickname;
                    userInfo.iGender = loginEvent.thirdPartyInfo.gender.endsWith("男") ? 2 : 1;
                    userInfo.lUid = LoginHelper.getLoginUid();
                    setCurrentUserInfo(userInfo);
                    loginSuccessEvent.userInfo = userInfo;
                } else {
                    long parseLong;
                    try {
                        // Without third-party data only a uid is carried, and a non-numeric uid
                        // such as "abc" becomes 0.
                        parseLong = Long.parseLong(loginEvent.getUid());
                    } catch (NumberFormatException e) {
                        parseLong = 0;
                    }
                    UserInfo userInfo2 = new UserInfo();
                    userInfo2.lUid = parseLong;
                    loginSuccessEvent.userInfo = userInfo2;
                }
                // LoginSuccessEvent is the type onLoginSuccessEvent receives, and that handler
                // continues the flow.
                Ark.send(loginSuccessEvent);
                if (loginEvent.isNewUser) {
                }
                HiidoSDK.instance().reportLogin(LoginHelper.getLoginUid());
                // The success label depends on the numeric login type. Values 10, 5 and 4 each
                // have a label, and any other value sends no report; the failure branch below
                // works the same way.
                if (currentLoginType.getValue() == 10) {
                    StatisticsHelper.getInstance().reportTimesWithLabel("Status/ThirdParty/LoginSuccess", "虎牙");
                } else if (currentLoginType.getValue() == 5) {
                    StatisticsHelper.getInstance().reportTimesWithLabel("Status/ThirdParty/LoginSuccess", "QQ");
                } else if (currentLoginType.getValue() == 4) {
                    StatisticsHelper.getInstance().reportTimesWithLabel("Status/ThirdParty/LoginSuccess", "微信");
                }
            } else if (loginEvent.uiAction == 2) {
                Logger.info(LOG_TAG, "AuthEvent: NEXT_VERIFY ");
                for (AuthEvent.NextVerify nextVerify : loginEvent.nextVerifies) {
                    if (nextVerify.strategy == 1) {
                    } else if (nextVerify.strategy == 8) {
                    } else if (nextVerify.strategy == 16) {
                    } else if (nextVerify.strategy == 2) {
                    } else if (nextVerify.strategy == 4) {
                    } else if (nextVerify.strategy == 32) {
                    }
                }
            } else {
                Logger.info(LOG_TAG, "AuthEvent: onLoginFailure " + loginEvent.errCode);
                sendLoginFailure(loginEvent.errCode, loginEvent.description);
                if (currentLoginType.getValue() == 10) {
                    StatisticsHelper.getInstance().reportTimesWithLabel("Status/ThirdParty/LoginFail", "虎牙" + loginEvent.errCode);
                } else if (currentLoginType.getValue() == 5) {
                    StatisticsHelper.getInstance().reportTimesWithLabel("Status/ThirdParty/LoginFail", "QQ" + loginEvent.errCode);
                } else if (currentLoginType.getValue() == 4) {
                    StatisticsHelper.getInstance().reportTimesWithLabel("Status/ThirdParty/LoginFail", "微信" + loginEvent.errCode);
                }
            }
        } else if (authBaseEvent instanceof AuthEvent.TimeoutEvent) {
            Logger.info(LOG_TAG, "AuthEvent: TimeoutEvent");
            sendLoginFailure(400, ((AuthEvent.TimeoutEvent) authBaseEvent).description);
            // The failure is reported first, and then a credential login is retried if a positive
            // uid is still cached.
            autoLogin();
        }
    }

    @Slot(executorID = 2)
    public void onNickChangeEvent(LoginInterface.UserInfoEvent userInfoEvent) {
        if (userInfoEvent != null && userInfoEvent.userInfo != null) {
            updateUserInfo(userInfoEvent.userInfo);
        }
    }

    @Slot(executorID = 2)
    public void onAvatarUploadTarget(ImageUploader.UploadTarget uploadTarget) {
        if (uploadTarget != null && uploadTarget.type == 1) {
            // Only type 1 uploads have an effect. The same object key is sent as the new avatar
            // and inside an EditRoomDescReq for the current uid.
            new UpdateAvatarCallback(this, new UpdateMUserAvatarReq(UserIdBuilder.buildUserId(), uploadTarget.objectKey), uploadTarget).execute();
            new EditRoomDescCallback(this, new EditRoomDescReq(UserIdBuilder.buildUserId(), "", uploadTarget.objectKey, "", UserIdBuilder.buildUserId().lUid)).execute();
        }
    }

    @Slot(executorID = 2)
    public void onAvatarRemoved(ImageUploader.CropSize cropSize) {
        if (cropSize != null && cropSize.size == 1) {
            // Only a size of 1 sends an ErrorInfo, with code -1 and an empty message.
            Ark.send(new LoginInterface.ErrorInfo(-1, ""));
        }
    }

    private void updateUserInfo(UserInfo userInfo) {
        Logger.info(LOG_TAG, "updateUserInfo." + userInfo.toString());
        // The callback gets the same userInfo object that goes into the request.
        new UpdateUserInfoCallback(this, new UpdateMUserInfoReq(UserIdBuilder.buildUserId(), userInfo), userInfo).execute();
    }

    @Slot(executorID = 2)
    public void onNickUpdateEvent(LoginInterface.PhoneEvent phoneEvent) {
        if (phoneEvent != null && phoneEvent.phone != null) {
            updateNick(phoneEvent.phone);
        }
    }

    private void updateNick(String str) {
        Logger.info(LOG_TAG, "updateNick." + str.toString());
        new UpdateNickCallback(this, new UpdateMUserNickReq(UserIdBuilder.buildUserId(), str), str).execute();
    }

    @Slot(executorID = 2)
    public void onAvatarChanged(ClipUtil.ClipImageEvent clipImageEvent) {
        if (clipImageEvent != null) {
            // The cropped image uri is turned into a file path and sent as a TokenEvent, the type
            // onAvatarSave receives; onAvatarSave uploads it with type 1.
            Ark.send(new LoginInterface.TokenEvent(ImageUtils.getPathFromUri(BaseApp.gContext, clipImageEvent.uri)));
        }
    }

    @Slot(executorID = 2)
    public void onAvatarSave(LoginInterface.TokenEvent tokenEvent) {
        if (tokenEvent != null && tokenEvent.token != null) {
            ImageUploader.getInstance().uploadImage(tokenEvent.token, 1);
        }
    }

    @Slot(executorID = 2)
    public void onThirdUserInfo(LoginInterface.LoginCredentials loginCredentials) {
        Logger.info(LOG_TAG, "On3rduserInfoGetEvent--");
        if (loginCredentials != null) {
            // A blank UserInfo is cached first so the get below does not return null.
            if (SessionCache.userInfoCache.get() == null) {
                setCurrentUserInfo(new UserInfo());
            }
            UserInfo userInfo = SessionCache.userInfoCache.get();
            // The credentials' password field becomes the nick, and the ticket field becomes the
            // avatar.
            userInfo.sNick = loginCredentials.password;
            userInfo.sAvatar = loginCredentials.ticket;
            userInfo.lUid = LoginHelper.getLoginUid();
            // The update request goes out before the same object is stored in the cache.
            updateUserInfo(userInfo);
            setCurrentUserInfo(userInfo);
        }
    }

    @Slot(executorID = 2)
    public void onRegisterSuccess(LoginInterface.RegisterEvent registerEvent) {
        Logger.info(LOG_TAG, "RegisterSuccessEvent--");
    }

    @Slot
    public void onOtherLogin(OtherLoginNotify otherLoginNotify) {
        if (otherLoginNotify != null) {
            Logger.info(LOG_TAG, "onKickOutEvent--" + otherLoginNotify);
            // A notice carrying this device's own guid is ignored; any other guid logs out with
            // kickedOut set to true.
            if (!otherLoginNotify.sGuid.equals(UserIdBuilder.buildUserId().sGuid)) {
                sendLogout(true);
                Routers.open(BaseApp.gContext, "huyakeke://login_out");
                SessionCache.isInitialized = true;
                // The TimeRange carries the uid, the notice time and the other device's guid.
                Ark.send(new DataHolders.TimeRange(LoginHelper.getLoginUid(), otherLoginNotify.iTime, otherLoginNotify.sGuid));
            }
        }
    }

    @Slot(executorID = 1)
    public void onBanned(BanNotify banNotify) {
        // This combined test acts only when eType is 0. The token is saved before sendLogout
        // resets the cached uid.
        if (banNotify != null && 1 != banNotify.eType && banNotify.eType == 0) {
            AppRouter.saveUserToken();
            sendLogout(false);
            Routers.open(BaseApp.gContext, "huyakeke://login_out");
            long banTime = banNotify.iTime;
            // TimeStamp is the type onBanExpiry receives.
            Ark.send(new DataHolders.TimeStamp(banTime));
        }
    }

    void setCurrentUserInfo(UserInfo userInfo) {
        UserInfo userInfo2;
        // A null argument stores an empty UserInfo, so this method never caches null.
        if (userInfo == null) {
            userInfo2 = new UserInfo();
        } else {
            userInfo2 = userInfo;
        }
        SessionCache.userInfoCache.set(userInfo2);
    }

    @Slot
    public void onBanExpiry(DataHolders.TimeStamp timeStamp) {
        if (timeStamp != null) {
            // The time value is stored in AppRouter.lastUid before BanEvent is sent.
            AppRouter.lastUid = timeStamp.time;
            Ark.send(new LoginInterface.BanEvent());
        }
    }

    @Subscribe
    public void onTLoginRsp(TLoginRsp tLoginRsp) {
        Logger.error(LOG_TAG, "onTLoginRsp " + tLoginRsp.toString());
        // Result code 11 sends a TimeStamp of iRetCd plus the current epoch seconds: with iRetCd
        // 600 and a clock of 1,000,000 s, the stamp is 1,000,600. Code 12 shows a toast and opens
        // login_out, and every other code is only logged.
        switch (tLoginRsp.iResCode) {
            case 11:
                Ark.send(new DataHolders.TimeStamp(tLoginRsp.iRetCd + System.currentTimeMillis() / 1000));
                return;
            case 12:
                ToastUtil.show("Token失效，请重新登录");
                Routers.open(BaseApp.gContext, "huyakeke://login_out");
                return;
            default:
                return;
        }
    }
}
