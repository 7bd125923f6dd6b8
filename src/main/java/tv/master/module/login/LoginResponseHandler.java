/*
 * Handles the response to the login get-user request, and both paths first clear the module's
 * isLoginPending flag. A response without a success code or without tId counts as failure: the
 * cached uid is reset, a WeixinResponse with the mapped error message is posted, and the error
 * code picks a toast, a logout or ban handling. Otherwise cookies, statistics, cached uid and user
 * info are updated and an AuthResult is posted.
 */
package tv.master.module.login;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.github.mzule.activityrouter.router.Routers;
import com.dallevex.MaiMai.LoginGetUserReq;
import com.dallevex.MaiMai.LoginGetUserRsp;
import com.dallevex.MaiMai.AccountBindType;
import com.dallevex.MaiMai.MrcResult;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.ErrorMessages;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.AppRouter;
import com.dallevex.keke.session.UserIdBuilder;

import tv.master.common.base.DataHolders;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;
import tv.master.user.R;
import tv.master.user.login.LoginInterface;

class LoginResponseHandler extends MaiMaiApi.LoginGetUserRequest {

    final LoginModule manager;
    /**
     * Passed through unchanged as the auto-login flag of the AuthResult.
     */
    final boolean autoLogin;

    LoginResponseHandler(LoginModule loginModule, LoginGetUserReq loginGetUserReq, boolean promotion) {
        super(loginGetUserReq);
        manager = loginModule;
        autoLogin = promotion;
    }

    @Override
    public void callback(int requestId, LoginGetUserRsp rsp, boolean isCache) {
        super.callback(requestId, rsp, isCache);
        manager.isLoginPending = false;
        Logger.info("LoginModule", "loginGetUser " + rsp.toString());
        boolean shouldUpgrade = false;
        if (!isSuccessCode(rsp.eCode) || rsp.tId == null) {
            LoginHelper.setCachedUid(-1L);
            Ark.send(new LoginInterface.WeixinResponse(rsp.eCode, ErrorMessages.getProfileEditErrorMessage(rsp.eCode, 0)));
            // An invalid login token shows a toast saying the credential has expired and to log in
            // again, then opens the logout route.
            if (rsp.eCode == MrcResult.CODE_UDBTOKEN_ERR) {
                ToastUtil.show("登录凭证失效，请重新登录");
                Routers.open(BaseApp.gContext, "huyakeke://login_out");
            } else if (rsp.eCode == MrcResult.CODE_USER_BAN) {
                AppRouter.saveUserToken();
                long hour = (rsp.iTime + System.currentTimeMillis() / 1000);
                Ark.send(new DataHolders.TimeStamp(hour));
            } else {
                ToastUtil.show("登录失败");
            }
            ErrorMessages.getProfileEditErrorMessage(rsp.eCode, 0);
        } else {
            // Cookies are stored only when the response's uid matches the uid LoginHelper
            // currently reports, so a reply for another account leaves them untouched.
            if (rsp.tId != null && rsp.tId.lUid == LoginHelper.getLoginUid()) {
                SessionCache.loginCookieTimeCache.set(rsp.tId.iCookieTime);
                SessionCache.loginCookieCache.set(rsp.tId.sCookie);
            }

            StatisticsHelper.getInstance().reportTimesWithLabel("Status/Login", "成功");
            StatisticsHelper.getInstance().reportSignIn();

            LoginHelper.setCachedUid(LoginHelper.getLoginUid());

            // LoginResult is posted only when the response carries user info, after the module has
            // been given it as the current user.
            if (rsp.tUserInfo != null) {
                LoginInterface.LoginResult loginResult = new LoginInterface.LoginResult();
                UserInfo info = rsp.tUserInfo;
                manager.setCurrentUserInfo(info);
                loginResult.userInfo = info;
                loginResult.result = LoginInterface.EResult.SUCCESS;
                Ark.send(loginResult);
            }
            // Posted on every success; shouldUpgrade is never changed from false, so the last
            // argument is true for every login type except the one bind type compared here.
            Ark.send(new LoginInterface.AuthResult(UserIdBuilder.buildUserId().lUid, UserIdBuilder.buildUserId().sToken, autoLogin, LoginModule.currentLoginType != AccountBindType.HUYA ? true : shouldUpgrade));
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // A network failure also clears the pending flag, shows a no-network toast and reports
        // failure code 401 with an empty message.
        manager.isLoginPending = false;
        ToastUtil.show(R.string.no_network);
        manager.sendLoginFailure(401, "");
    }

}
