/*
 * Handles offline push notifications from the IM SDK, showing a notification with the app icon
 * only when its group receive option is ReceiveAndNotify; PushRegistry installs it in the main
 * process.
 */
package com.dallevex.keke.module.conversation;

import android.content.Context;

import com.dallevex.keke.R;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;

final class OfflinePushListener implements TIMOfflinePushListener {

    final Context context;

    OfflinePushListener(Context context) {
        this.context = context;
    }

    @Override
    public void handleNotification(TIMOfflinePushNotification notification) {
        if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
            //消息被设置为需要提醒
            notification.doNotify(context, R.mipmap.icon_maimai);
        }
    }

}
