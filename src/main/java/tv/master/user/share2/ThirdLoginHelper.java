/*
 * Starts third-party OAuth logins through UMShareAPI and forwards the login activity's lifecycle
 * calls to it. login clears the stored WEIXIN and QQ authorizations, maps the login choice to a
 * platform, and starts verification with a LoginAuthListener that posts the outcome.
 * showLoginResult supplies the toasts that listener uses, and the key constants name the fields it
 * reads from the platform's result map.
 */
package tv.master.user.share2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.duowan.ark.app.BaseApp;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import tv.master.common.base.BaseActivity;
import tv.master.common.utils.ToastUtil;
import tv.master.user.R;
import tv.master.user.login.LoginInterface;

public class ThirdLoginHelper {

    static String LOG_TAG = "LoginUtil";

    /**
     * Package-visible keys that LoginAuthListener reads from the platform's result map, alongside
     * the literal id and uid keys.
     */
    static String OPEN_ID_KEY = "openid";
    static String ACCESS_TOKEN_KEY = "accessToken";
    static String ACCESS_TOKEN_SNAKE_KEY = "access_token";
    private static String ICON_URL_KEY = "iconurl";
    private static String PROFILE_IMAGE_URL_KEY = "profile_image_url";
    private static String NAME_KEY = "name";
    private static String SCREEN_NAME_KEY = "screen_name";
    private static String GENDER_KEY = "gender";

    public static final int CODE_FIRST = 97;
    public static final int CODE_SECOND = 98;
    public static final int CODE_THIRD = 99;

    public static void login(BaseActivity context, LoginInterface.ThirdloginEnum thirdLoginEnum) {
        if (context == null) {
            return;
        }
        // Removes any stored WEIXIN and QQ authorization before a new verification starts.
        clearOauth(context);
        // Stays null for choices without a mapping, such as qzone or huya, and then no
        // verification starts and no callback fires.
        SHARE_MEDIA platform = null;
        if (thirdLoginEnum == LoginInterface.ThirdloginEnum.facebook) {
            platform = SHARE_MEDIA.FACEBOOK;
        } else if (thirdLoginEnum == LoginInterface.ThirdloginEnum.google) {
            platform = SHARE_MEDIA.GOOGLEPLUS;
        } else if (thirdLoginEnum == LoginInterface.ThirdloginEnum.twitter) {
            platform = SHARE_MEDIA.TWITTER;
        } else if (thirdLoginEnum == LoginInterface.ThirdloginEnum.qq) {
            platform = SHARE_MEDIA.QQ;
        } else if (thirdLoginEnum == LoginInterface.ThirdloginEnum.weixin) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (thirdLoginEnum == LoginInterface.ThirdloginEnum.wiebo) {
            platform = SHARE_MEDIA.SINA;
        }
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        umShareAPI.setShareConfig(config);

        LoginAuthListener listener = new LoginAuthListener();

        if (platform != null) {
            // The listener receives the completion, error or cancel callback for this
            // verification.
            umShareAPI.doOauthVerify(context, platform, listener);
        }
    }

    public static void clearOauth(Activity context) {
        if (context == null) {
            return;
        }
        // Any exception is caught and printed, so a failure here does not stop the login.
        try {
            UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, null);
            UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.QQ, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike ShareHelper.onActivityResult, this method and the next two catch and print any
     * exception from UMShareAPI.
     */
    public static void onActivityResult(BaseActivity context, int requestCode, int resultCode, Intent data) {
        try {
            UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void release(AppCompatActivity tempContextActivity) {
        try {
            UMShareAPI.get(tempContextActivity).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveInstanceState(AppCompatActivity mContext, Bundle outState){
        try {
            UMShareAPI.get(mContext).onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 0: cancelled, 1: succeeded (no toast), 2: failed
    static void showLoginResult(int result) {
        // Any other value, including 1, shows nothing.
        if (result == 0) {
            ToastUtil.show(BaseApp.gContext.getString(R.string.login_result_cancel));
        } else if (result == 2) {
            ToastUtil.show(BaseApp.gContext.getString(R.string.login_result_failed));
        }
    }
}
