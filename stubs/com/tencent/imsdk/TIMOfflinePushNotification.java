/*
 * Stands in for the Tencent IM SDK's TIMOfflinePushNotification (the IM cloud can't be had; see
 * ImCloud): a message that reached an account while it had no online session, on the device that
 * registered its push token; doNotify posts it as a notification that opens the app.
 */
package com.tencent.imsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class TIMOfflinePushNotification {
    private static final String CHANNEL = "im_offline_push";
    private final TIMMessage message;

    TIMOfflinePushNotification(TIMMessage message) {
        this.message = message;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return message.getRecvFlag();
    }

    public void doNotify(Context context, int iconId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "IM", NotificationManager.IMPORTANCE_DEFAULT));
        }
        TIMUserProfile sender = message.getSenderProfile();
        String title = sender != null && !sender.getNickName().isEmpty() ? sender.getNickName() : message.getSender();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem e = message.getElement(i);
            text.append(e instanceof TIMTextElem ? ((TIMTextElem) e).getText() : "[" + e.getType() + "]");
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL)
                : new Notification.Builder(context);
        b.setSmallIcon(iconId).setContentTitle(title).setContentText(text).setAutoCancel(true);
        if (open != null) {
            b.setContentIntent(PendingIntent.getActivity(context, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify((int) (message.seq & 0x7fffffff), b.build());
    }
}
