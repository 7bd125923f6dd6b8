/*
 * Receives the third-party OAuth callbacks started by ThirdLoginHelper.login and turns them into
 * app events sent through Ark.send. On success it pulls an open id and access token out of the
 * platform's result map and posts a ShareInfo. On error or cancel it posts a WeixinResponse with
 * code 0, showing a toast first on error.
 */
package tv.master.user.share2;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import tv.master.common.utils.ToastUtil;
import tv.master.user.login.LoginInterface;

final class LoginAuthListener implements UMAuthListener {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Logger.debug(ThirdLoginHelper.LOG_TAG, platform.toString() + "--onComplete ");
        // Result 1 shows no toast; see showLoginResult.
        ThirdLoginHelper.showLoginResult(1);

        String openIdValue = "";

        // Keys are tried in the order openid, id, uid and the first one present wins; the value
        // stays "" when none is present.
        if (data.containsKey(ThirdLoginHelper.OPEN_ID_KEY)) {
            openIdValue = data.get(ThirdLoginHelper.OPEN_ID_KEY);
        } else if (data.containsKey("id")) {
            openIdValue = data.get("id");
        } else if (data.containsKey("uid")) {
            openIdValue = data.get("uid");
        }

        // Prefers the camel-case token key and falls back to the snake-case one, so the token is
        // null when neither is present.
        String accessTokenValue = data.get(ThirdLoginHelper.ACCESS_TOKEN_KEY) != null ? data.get(ThirdLoginHelper.ACCESS_TOKEN_KEY) : data.get(ThirdLoginHelper.ACCESS_TOKEN_SNAKE_KEY);
        Ark.send(new LoginInterface.ShareInfo(platform, openIdValue, accessTokenValue, null));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Logger.debug(ThirdLoginHelper.LOG_TAG, platform.toString() + "--onError");

        // A message containing 2008 gets a per-platform install prompt for QQ, WEIXIN and SINA;
        // every other case shows the generic failure toast.
        if (t.getMessage().contains("2008")) {
            if (platform == SHARE_MEDIA.QQ) {
                ToastUtil.show("未安装QQ客户端，请安装后登录");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                ToastUtil.show("未安装微信客户端，请安装后登录");
            } else if (platform == SHARE_MEDIA.SINA) {
                ToastUtil.show("未安装新浪微博客户端，请安装后登录");
            } else {
                ThirdLoginHelper.showLoginResult(2);
            }
        } else {
            ThirdLoginHelper.showLoginResult(2);
        }

        Ark.send(new LoginInterface.WeixinResponse(0, ""));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Logger.debug(ThirdLoginHelper.LOG_TAG, platform.toString() + "--onCancel");
        Ark.send(new LoginInterface.WeixinResponse(0, "取消登录"));
    }
}
