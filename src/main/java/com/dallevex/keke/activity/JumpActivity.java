/*
 * Routed entry screen for four router paths that turns an incoming intent into a room jump and
 * then closes itself. Scheme URLs recognised by PlaneRouter are handed over whole. Otherwise the
 * room id comes from the "maimai_room_id" extra, as a string or a long. When that yields 0, it
 * comes from the maimai_id query parameter of a keke-scheme link. The result is sent as a room URL
 * through PlaneRouter. It inherits SplashActivity's setup, but SplashActivity skips its own login
 * and home routing for this subclass.
 */
package com.dallevex.keke.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.duowan.ark.util.Logger;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.dallevex.keke.router.PlaneRouter;

/**
 * 界面跳转
 * <p/>
 * 定义如下：
 * root:
 * /launch
 * /room
 * /imtab
 * /privatechat
 */
@Router({"launch", "room", "imtab", "privatechat"})
public class JumpActivity extends SplashActivity {
    private static final String TAG = "JumpActivity";
    // 0 means no room was found. The value is recomputed on every handleIntent call.
    private long roomId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, getClass().getSimpleName() + ".onCreate");
        // Runs after super.onCreate, so SplashActivity's layout, tab handling and report request
        // are already done.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info(TAG, getClass().getSimpleName() + ".onNewIntent");
        // Uses the new intent directly. setIntent is not called, so getIntent() still returns the
        // original.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // The router puts the URL it matched under this key. It is absent when the screen is
        // started without the router.
        String rawUrl = intent.getStringExtra(Routers.KEY_RAW_URL);
        if (PlaneRouter.isSchemeUrl(rawUrl)) {
            Logger.info(TAG, "huyakeke_scheme checkPlaneUrl " + rawUrl);
            PlaneRouter.handleIntent(this, intent);
            // Finishing here means this screen shows nothing of its own after delegating.
            finish();
        } else {
            if (intent == null) {
                roomId = 0;
            } else {
                // 从 extra 中读取房间号，可能是字符串也可能是 long
                String maimai_room_id = intent.getStringExtra("maimai_room_id");
                if (TextUtils.isEmpty(maimai_room_id)) {
                    // The string extra is empty, so the long form is read instead. A long extra of
                    // 12345 becomes "12345", and a missing one becomes "0".
                    maimai_room_id = intent.getLongExtra("maimai_room_id", 0) + "";
                }
                try {
                    // A non-numeric string such as "abc" throws NumberFormatException, which
                    // resets the id to 0.
                    roomId = Long.valueOf(maimai_room_id);
                } catch (NumberFormatException e) {
                    Logger.info(TAG, e.getMessage() + "");
                    roomId = 0;
                }
            }
            // 否则从 keke:// 链接的 maimai_id 参数中读取
            if (roomId == 0) {
                String scheme = intent.getScheme();
                if (!TextUtils.isEmpty(scheme) && scheme.equals("keke")) {
                    Logger.info(TAG, "keke_scheme " + scheme);
                    Uri data = intent.getData();
                    String roomIdStr = data.getQueryParameter("maimai_id");
                    if (!TextUtils.isEmpty(roomIdStr)) {
                        try {
                            roomId = Long.valueOf(roomIdStr);

                            Logger.info(TAG, "keke_scheme room_id" + roomId);
                        } catch (NumberFormatException e) {
                            Logger.info(TAG, e.getMessage() + "");
                        }
                    }
                }
            } else {
                Logger.info(TAG, "jump room id " + roomId);
            }

            // Called even when roomId is still 0, which sends the prefix followed by "0".
            jumpToRoom(this, roomId);
            finish();
        }
    }

    // The URL is ROOM_URL_PREFIX followed by the decimal id. It is sent from JumpActivity.this
    // rather than from the activity argument.
    private void jumpToRoom(Activity activity, long roomId) {
        PlaneRouter.sendPlane(JumpActivity.this, PlaneRouter.ROOM_URL_PREFIX + roomId);
    }
}
