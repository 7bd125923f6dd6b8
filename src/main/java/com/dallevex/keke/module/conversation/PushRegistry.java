/*
 * Static helpers that install the IM SDK's offline push listener and token, and register or
 * unregister the device with a manufacturer push service. Every method except setOfflinePushToken
 * acts only in the main process and does nothing in other processes.
 */
package com.dallevex.keke.module.conversation;

import android.content.Context;
import android.os.Build;

import com.huawei.android.pushagent.PushManager;
import com.dallevex.keke.push.im.HwPushMessageReceiver;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

import java.util.Locale;

public class PushRegistry {

    public static void initOfflinePush(Context context) {
        if (MsfSdkUtils.isMainProcess(context)) {
            TIMManager.getInstance().setOfflinePushListener(new OfflinePushListener(context));
        }
    }

    public static void registerVendorPush(Context context) {
        if (MsfSdkUtils.isMainProcess(context)) {
            String mfr = Build.MANUFACTURER;
            // The manufacturer is lowercased with the English locale so matching does not shift
            // under locales with other case rules. A name containing xiaomi is checked first, and
            // other manufacturers register nothing.
            if (mfr.toLowerCase(Locale.ENGLISH).contains("xiaomi")) {
                com.xiaomi.mipush.sdk.MiPushClient.enablePush(context);
                com.xiaomi.mipush.sdk.MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            } else if (mfr.toLowerCase(Locale.ENGLISH).contains("huawei")) {
                PushManager.requestToken(context);
            }
        }
    }

    public static void unregisterVendorPush(Context context) {
        if (MsfSdkUtils.isMainProcess(context)) {
            String mfr = Build.MANUFACTURER;
            if (mfr.toLowerCase(Locale.ENGLISH).contains("xiaomi")) {
                com.xiaomi.mipush.sdk.MiPushClient.unregisterPush(context);
            } else if (mfr.toLowerCase(Locale.ENGLISH).contains("huawei")) {
                // Deregisters with the token held statically by HwPushMessageReceiver, so it
                // relies on a token having been stored there earlier.
                PushManager.deregisterToken(context, HwPushMessageReceiver.hwToken);
            }
        }
    }

    public static void setOfflinePushToken(long appKey, String device_id) {
        TIMOfflinePushToken token = new TIMOfflinePushToken(appKey, device_id);
        // No callback is passed, so the result of setting the token is not observed here.
        TIMManager.getInstance().setOfflinePushToken(token, null);
    }
}
