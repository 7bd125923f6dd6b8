/*
 * Every public method builds an explicit Intent for one account or browser screen and passes it to
 * start, which applies the same rules to all. A null activity does nothing, a source view adds a
 * scale-up animation, and only a request code above zero starts for a result. The login, register,
 * password and browser screens always pass 0.
 */
package tv.master.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import tv.master.common.ui.webview.BrowserActivity;
import tv.master.user.login.LoginActivity;
import tv.master.user.login.LoginMainActivity;
import tv.master.user.pwd.FindPwdActivity;
import tv.master.user.register.RegisterActivity;
import tv.master.user.userinfo.SetUserActivity;
import tv.master.user.userinfo.UserInfoActivity;

/**
 * Opens the account screens. When the tapped view is given, the new screen grows out of it;
 * a positive request code starts the screen for a result.
 */
public class UserNavigator {

    /**
     * Private so that the class only holds static methods.
     */
    private UserNavigator() {
    }

    public static void startLoginMainActivity(Activity activity, View source) {
        start(activity, new Intent(activity, LoginMainActivity.class), 0, source);
    }

    public static void startLoginActivity(Activity activity, View source) {
        start(activity, new Intent(activity, LoginActivity.class), 0, source);
    }

    public static void startRegister(Activity activity, View source) {
        start(activity, new Intent(activity, RegisterActivity.class), 0, source);
    }

    public static void startFindPwd(Activity activity, View source) {
        start(activity, new Intent(activity, FindPwdActivity.class), 0, source);
    }

    public static void startSetUser(Activity activity, int requestCode, View source) {
        start(activity, new Intent(activity, SetUserActivity.class), requestCode, source);
    }

    public static void startUserInfo(Activity activity, int requestCode, View source) {
        start(activity, new Intent(activity, UserInfoActivity.class), requestCode, source);
    }

    /**
     * The title and URL go in as extras under BrowserActivity's own keys.
     */
    public static void startBrowser(Activity activity, String title, String url, View source) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra(BrowserActivity.MASTER_TV_WEB_TITLE, title);
        intent.putExtra(BrowserActivity.MASTER_TV_WEB_Url, url);
        start(activity, intent, 0, source);
    }

    private static void start(Activity activity, Intent intent, int requestCode, View source) {
        if (activity == null) {
            return;
        }
        // The animation grows from the source view's own bounds, from its top-left corner (0, 0)
        // to its width and height. With no source the bundle stays null and the default transition
        // is used.
        android.os.Bundle options = source == null ? null : ActivityOptionsCompat
                .makeScaleUpAnimation(source, 0, 0, source.getWidth(), source.getHeight()).toBundle();
        // For example, startSetUser with 5 starts for a result that arrives in the activity's
        // onActivityResult with code 5; 0 or a negative code starts without one.
        if (requestCode > 0) {
            ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
        } else {
            ActivityCompat.startActivity(activity, intent, options);
        }
    }
}
