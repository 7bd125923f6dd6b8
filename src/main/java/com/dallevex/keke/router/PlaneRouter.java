/*
 * Dispatches deep-link intents. handleIntent reads the raw url and a cmd extra, then launches,
 * enters a room or opens the message tab, routing to the login page first when the user is not
 * logged in. Only room links under ROOM_URL_PREFIX are accepted: sendPlane stores one in
 * pendingUrl and pendingTime, opens it when logged in, and schedules ResetPlaneTask to clear both
 * after PENDING_TIMEOUT_MS.
 */
package com.dallevex.keke.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.activity.main.tab.helper.TabHelper;
import com.dallevex.keke.session.AppRouter;

public class PlaneRouter {
    /**
     * 5 * 60 * 1000 = 300,000 ms.
     */
    public static final long PENDING_TIMEOUT_MS = 5 * 60 * 1000;    //5分钟
    private static final String TAG = "router.plane";
    public static final String SCHEME = "huyakeke://";
    public static final String ENTER_ROOM_URL = SCHEME + "enter_room";
    public static final String LOGIN_MAIN_URL = SCHEME + "login_main";
    public static final String LOGIN_OUT_URL = SCHEME + "login_out";

    public static String DEFAULT_TEXT = "组队开黑更有趣！";
    public static String ROOM_URL_PREFIX = "https://rooms.example/room/";

    public static String roomUrl(long roomId) {
        return ROOM_URL_PREFIX + roomId;
    }

    public static String toHttps(String httpUrl) {
        String httpsUrl;
        if (TextUtils.isEmpty(httpUrl)) {
            return "";
        }
        String tmpStr = httpUrl.split("https://")[1];
        httpsUrl = "https://" + tmpStr;
        return httpsUrl;
    }

    public static String pendingUrl;
    public static long pendingTime;

    public static void sendPlane(final Context context, String url) {
        Logger.debug(TAG, "sendPlane--" + url);
        // Null, empty or non-room urls return before any state changes.
        if (TextUtils.isEmpty(url) || !url.startsWith(ROOM_URL_PREFIX)) {
            return;
        }
        // Set before the login check, so it is stored even when the login page opens instead of
        // the room.
        pendingUrl = url;
        pendingTime = System.currentTimeMillis();

        if (checkLoginOrOpen(context)) {
            // The room url is appended unencoded as the url query parameter.
            Routers.open(context, ENTER_ROOM_URL + "?url=" + url);
        }
        // Each accepted call schedules its own reset.
        ThreadUtil.runOnOtherThread(new ResetPlaneTask(), PENDING_TIMEOUT_MS);
    }

    private static boolean checkLoginOrOpen(Context context) {
        boolean result = true;
        // Login opens only when both checks fail, so a cached uid above 1 counts as logged in.
        if (!LoginHelper.isLoggedIn() && LoginHelper.getCachedUid() <= 1) {
            Routers.open(context, LOGIN_MAIN_URL);
            result = false;
        }
        return result;
    }

    public static boolean isSchemeUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(SCHEME);
    }

    public static void handleIntent(Activity context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String url = intent.getStringExtra(Routers.KEY_RAW_URL);
        Logger.debug(TAG, "handleIntent :  " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String cmd = intent.getStringExtra("cmd");
        String from = intent.getStringExtra("from");
        Logger.info(TAG, "handleIntent : cmd: " + cmd + ";from=" + from);
        if (!TextUtils.isEmpty(cmd)) {
            // An unrecognized cmd does nothing, not even the login check.
            if (cmd.equals("launch")) {
                //开启App  检测登录状态
                if (checkLoginOrOpen(context)) {
                    AppRouter.openEnterRoom(context);
                }
            } else if (cmd.equals("enter_room")) {
                //进入房间
                String params = intent.getStringExtra("params");
                ArrayMap<String, String> paramMap = parseParams(params);
                // A missing url key gives null, which sendPlane ignores as empty.
                String planeUrl = paramMap != null && paramMap.size() > 0 ? paramMap.get("url") : "";
                PlaneRouter.sendPlane(context, planeUrl);
            } else if (cmd.equals("open_imtab")) {
                //检测登录状态
                if (checkLoginOrOpen(context)) {
                    ActivityNavigator.openHomePage(context, TabHelper.TabEnum.MessageTab.indexInTab());
                }
            } else if (cmd.equals("open_privatechat")) {
                //开启私聊  检测登录状态
                if (checkLoginOrOpen(context)) {
                    // Opens the same message tab as open_imtab; no chat target is read from the
                    // intent.
                    ActivityNavigator.openHomePage(context, TabHelper.TabEnum.MessageTab.indexInTab());
                }
            }
        } else {
            //默认启动  检测登录状态
            if (checkLoginOrOpen(context)) {
                AppRouter.openEnterRoom(context);
            }
        }
    }

    /**
     * Splits on "&", then on "=". It never returns null: empty input gives an empty map.
     */
    public static ArrayMap<String, String> parseParams(String params) {
        Logger.debug(TAG, "getParams : " + params);
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        if (TextUtils.isEmpty(params)) {
            return paramsMap;
        }
        String[] keyPair = params.split("&");
        for (String item : keyPair) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            // skip entries without a value instead of failing on them
            if (item.split("=").length < 2) {
                continue;
            }
            String key = item.split("=")[0];
            // Only the text between the first and second "=" is kept, so "url=a=b" maps url to
            // "a"; a value containing "&" is cut there.
            String value = item.split("=")[1];
            // A repeated key keeps its last value.
            paramsMap.put(key, value);
            Logger.debug(TAG, "getParams key:" + key + ";value:" + value);
        }
        return paramsMap;
    }
}
