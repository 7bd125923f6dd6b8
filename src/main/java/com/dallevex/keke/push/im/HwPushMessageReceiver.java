/*
 * Handles callbacks from the Huawei push agent. A token delivery is stored in the static hwToken
 * and passed to PushRegistry with the fixed id 2798L. Pass-through message bytes are only decoded
 * and logged. Opening a notification or clicking its button cancels that notification by its id,
 * and plugin report results are logged. Every event then goes on to the superclass handler.
 */
package com.dallevex.keke.push.im;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.dallevex.keke.module.conversation.PushRegistry;

/**
 * 华为离线推送回调类
 */
public class HwPushMessageReceiver extends PushEventReceiver {
    private final String TAG = "HwPushMessageReceiver";
    /**
     * This is static, so it can be read without a receiver instance. It stays empty until the
     * first onToken, and each later token overwrites it.
     */
    public static String hwToken = "";

    public HwPushMessageReceiver() {
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        String content = "获取token和belongId成功，token = " + token + ",belongId = " + belongId;
        Log.e(TAG, content);
        hwToken = token;
        // The token goes to PushRegistry on every callback, not just the first.
        PushRegistry.setOfflinePushToken(2798L, token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // An UnsupportedEncodingException from the decode is caught below. In every case the
            // method returns false.
            String content = new String(msg, "UTF-8");
            Log.e(TAG, "收到一条Push消息： " + content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // The default of 0 stands for "no id in the extras", so cancelling is skipped. Any
            // nonzero id is cancelled in NotificationManager.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            String content = "收到通知附加消息： " + extras.getString("pushMsg");
            Log.e(TAG, content);

        } else if (PushReceiver.Event.PLUGINRSP.equals(event)) {
            final int TYPE_LBS = 1;
            final int TYPE_TAG = 2;
            // A missing reportType gives -1, which leaves the prefix empty so only the boolean is
            // logged. For example, type 2 with success logs "TAG report result :true".
            int type = extras.getInt("reportType", -1);
            boolean bRet = extras.getBoolean("isReportSuccess", false);
            String content = "";
            if (TYPE_LBS == type) {
                content = "LBS report result :";
            } else if (TYPE_TAG == type) {
                content = "TAG report result :";
            }
            content += bRet;
            Log.e(TAG, content);
        }
        // The superclass is called for every event, after the local handling.
        super.onEvent(context, event, extras);
    }
}
