/*
 * Runs a room share through the Umeng share library. share picks a ShareContent for the chosen
 * platform, checks the network and that the platform app is installed, builds a link carrying the
 * room data, and starts a ShareAction whose ShareResultListener reports the outcome. Failure
 * toasts go through showToastDelayed. The static onActivityResult, saveInstanceState, release and
 * fetchAuthResult methods let the host activity forward its lifecycle calls to UMShareAPI.
 */
package tv.master.user.share2;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.NetworkUtil;
import com.duowan.ark.util.ThreadUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import tv.master.common.utils.JsonUtil;
import tv.master.common.utils.ToastUtil;
import tv.master.user.R;
import tv.master.user.login.LoginInterface;

public class ShareHelper {

    public static final String SHARE_URL = "http://share.example/wap/share.html";

    /**
     * Packs roomId, maimaiId, avatar and nickname into a JSON object, Base64-encodes its bytes
     * without line breaks, and URL-encodes the result into the roomdata query parameter, so
     * characters such as +, / and = survive in the link.
     */
    public static String buildShareUrl(long roomId, long maimaiId, String nickname, String userImg) {
        Map<String, String> map = new HashMap<>();
        map.put("roomId", String.valueOf(roomId));
        map.put("maimaiId", String.valueOf(maimaiId));
        map.put("avatar", userImg);
        map.put("nick", nickname);
        String drivedUrl = SHARE_URL + "?roomdata=" + Uri.encode(Base64.encodeToString(JsonUtil.toJson(map).getBytes(), Base64.NO_WRAP));
        Logger.info("shareUrl", drivedUrl);
        return drivedUrl;
    }

    /**
     * 分享
     */
    public static void share(Activity mContext, LoginInterface.ThirdloginEnum hallListPos, long roomId, long maimaiId, int gameId, String gameLogo, String userImg, String nickname, boolean isOwn, String successMessage) {
        // On API level M and later this asks for the listed permissions without waiting for the
        // answer, and the share continues right away whatever the user chooses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(mContext, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            }, 123);
        }

        // Without a network the share stops, and only a delayed no-network toast is shown.
        if (!NetworkUtil.isNetworkAvailable(BaseApp.gContext)) {
            showToastDelayed(BaseApp.gContext.getString(R.string.no_network));
            return;
        }
        // Choices not matched below keep this default content.
        ShareContent content = new DefaultShareContent();
        if (hallListPos == LoginInterface.ThirdloginEnum.qq) {
            content = new QQShareContent();
        } else if (hallListPos == LoginInterface.ThirdloginEnum.qzone) {
            content = new QZoneShareContent();
        } else if (hallListPos == LoginInterface.ThirdloginEnum.weixin) {
            content = new WeixinShareContent();
        } else if (hallListPos == LoginInterface.ThirdloginEnum.weixin_friend) {
            content = new WeixinCircleShareContent();
        } else if (hallListPos == LoginInterface.ThirdloginEnum.wiebo) {
            content = new WeiboShareContent();
        } else if (hallListPos == LoginInterface.ThirdloginEnum.huya) {
            // This branch shares nothing: it opens the external app's home activity when that app
            // is installed, or toasts at once otherwise, then returns.
            if (!ShareHelper.isAppInstalled(mContext, "com.duowan.kiwi")) {
                ToastUtil.show("未安装虎牙直播客户端，请先安装再分享");
                return;
            }
            ComponentName componentName = new ComponentName("com.duowan.kiwi", "com.duowan.kiwi.homepage.Homepage");
            Intent i = new Intent();
            i.setComponent(componentName);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(i);
            return;
        }

        String itemSuccessMessage = content.getSuccessMessage();
        String failMessage = content.getFailMessage();

        // Install checks go through UMShareAPI, and QZone is checked against QQ while the circle
        // target is checked against WEIXIN. If a check throws, the trace is printed and the share
        // goes on as if the app were installed.
        try {
            if ((hallListPos == LoginInterface.ThirdloginEnum.weixin || hallListPos == LoginInterface.ThirdloginEnum.weixin_friend) && !UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.WEIXIN)) {
                showToastDelayed(failMessage);
                return;
            } else if ((hallListPos == LoginInterface.ThirdloginEnum.qq || hallListPos == LoginInterface.ThirdloginEnum.qzone) && !UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.QQ)) {
                showToastDelayed(failMessage);
                return;
            } else if (hallListPos == LoginInterface.ThirdloginEnum.wiebo && !UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.SINA)) {
                showToastDelayed(failMessage);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ShareResultListener umShareListener = new ShareResultListener(itemSuccessMessage, failMessage);

        if (mContext instanceof ShareHost) {

        }

        //分享链接
        String url = buildShareUrl(roomId, maimaiId, nickname, userImg);
        String shareTitle = content.getTitle();
        String shareContent = content.getShareText(gameId);
        // Every capital X in the text is replaced with maimaiId, so "room X" with 42 becomes "room
        // 42"; empty or null text is left alone.
        if (!TextUtils.isEmpty(shareContent)) {
            shareContent = shareContent.replaceAll("X", "" + maimaiId);
        }

        // Weibo shares go out with an empty title, carrying only the text and the link.
        if (content instanceof WeiboShareContent) {
            shareTitle = "";
        }

        if (content != null) {
            Logger.info("share_log", "title: " + shareTitle + " ;msg: " + shareContent);
            Logger.info("share_log", "url: " + url);
            // The link card carries the title, the text as its description and the user image as
            // its thumbnail; the same text is also set as the share's plain text.
            UMWeb web = new UMWeb(url);
            web.setTitle(shareTitle);
            web.setDescription(shareContent);
            web.setThumb(new UMImage(mContext, userImg));
            new ShareAction(mContext)
                    .setPlatform(content.getPlatform())
                    .withText(shareContent)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Hosts call this from their own onActivityResult so that UMShareAPI gets the results returned
     * by the platform apps.
     */
    public static void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    public static void release(AppCompatActivity context) {
        UMShareAPI.get(context).release();
    }

    public static void saveInstanceState(AppCompatActivity mContext, Bundle outState) {
        UMShareAPI.get(mContext).onSaveInstanceState(outState);
    }

    public static void fetchAuthResult(AppCompatActivity mContext, Bundle outState) {
        UMShareAPI.get(mContext).fetchAuthResultWithBundle(mContext, outState, new FetchAuthResultListener());
    }

    /**
     * Shows the message on the main thread one second later, so it can be called from any thread.
     */
    static void showToastDelayed(String message) {
        ThreadUtil.runOnMainThread(new ToastRunnable(message), 1000L);
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     */
    static public boolean isAppInstalled(Context context, String packageName) {
        boolean result = false;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageManager manager = context.getPackageManager();
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // maps to false; a null or empty name also gives false.
                manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
                result = false;
            }
        }
        return result;
    }
}
