/*
 * Acts as a singleton observer of MessageEvent and turns incoming IM messages into one system
 * notification while the app is in the background. A message is skipped if it is null, if the app
 * is in the foreground, if it is not from a C2C or Group conversation, if it was sent by this
 * user, or if its receive option is ReceiveNotNotify. The title is the sender's nickname, or an
 * unread-count string when there is none. The body is the message summary, with emoji-only text
 * replaced by a fixed string. All notifications share one id, so each replaces the last.
 * clearNotifications removes it, resets the counter and clears MiPush notifications too.
 */
package com.dallevex.keke.push.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.SplashActivity;
import com.dallevex.keke.chatui.util.TextParser;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Observable;
import java.util.Observer;

import tv.master.module.im.event.MessageEvent;
import tv.master.module.im.model.business.ImMessageInfo;
import tv.master.module.im.model.business.ContactInfo;
import tv.master.module.im.model.MessageItem;
import tv.master.module.im.model.MessageItemFactory;
import tv.master.module.im.tim.ImProfileUtil;
import tv.master.module.im.utils.AppForegroundMonitor;

public class ImMessageNotifier implements Observer {
    /**
     * showNotification and clearNotifications share this id, so only one notification from this
     * class is visible at a time.
     */
    private final int notificationId =11;
    /**
     * This count goes up only for messages whose sender has no nickname, and clearNotifications
     * resets it. For example, two such messages get the titles for counts 1 and then 2.
     */
    private static int unreadCount = 0;
    /**
     * The instance is created eagerly on class load. Its constructor subscribes to MessageEvent,
     * so just loading the class starts notifications.
     */
    private static ImMessageNotifier instance = new ImMessageNotifier();

    private ImMessageNotifier() {
        MessageEvent.getInstance().addObserver(this);
    }

    public static ImMessageNotifier getInstance() {
        return instance;
    }


    private void showNotification(ImMessageInfo messageInfo) {

        if (messageInfo == null ||
                AppForegroundMonitor.getInstance().isForeground())
            return;


        if (!(messageInfo.getMessage().getConversation().getType() == TIMConversationType.Group
                || messageInfo.getMessage().getConversation().getType() == TIMConversationType.C2C)) {
            //不是单人，群里的消息不通知
            return;
        }

        if (messageInfo.getMessage().isSelf()) {
            //自己发的消息不通知
            return;
        }


        if (messageInfo.getMessage().getRecvFlag() == TIMGroupReceiveMessageOpt.ReceiveNotNotify) {
            //设置过滤的消息不通知
            return;
        }

        String senderName = "";
        ContactInfo senderContactInfo = ImProfileUtil.getSenderProfile(messageInfo);

        if (senderContactInfo != null && !TextUtils.isEmpty(senderContactInfo.getNickName())) {
            senderName = senderContactInfo.getNickName();
        }
        MessageItem messageItem = MessageItemFactory.create(messageInfo);

        if (messageItem != null) {
            if (TextUtils.isEmpty(senderName)) {
                // The counter is pre-incremented before formatting, so the first nameless message
                // shows 1.
                senderName = BaseApp.gContext.getString(R.string.msg_unread, ++unreadCount);
            }
            SpannableStringBuilder builderContent = messageItem.getSummary();
            String contentText = "";
            // The whole summary is tested. Emoji text is replaced in the content line, but the
            // ticker below still uses the raw summary.
            if (TextParser.isEmojiText(builderContent.toString())) {
                contentText = BaseApp.gContext.getString(R.string.summary_emoji);
            } else {
                contentText = builderContent.toString();
            }


            Context appContext = BaseApp.gContext;
            NotificationManager mBelNM = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext);



            Intent intent = new Intent(appContext, SplashActivity.class);
            // MiPushMessageReceiver also puts tab=2 on the intent it starts when a notification is
            // clicked.
            intent.putExtra("tab",2);

            // If SplashActivity is already in the task, the activities above it are finished and
            // the existing instance receives this intent instead of a new copy being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras each time.
            PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentTitle(senderName)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.icon_maimai))
                    .setTicker(senderName + ":" + builderContent)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.mipmap.icon_maimai);
            Notification notification = mBuilder.build();
            // Tapping the notification removes it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // If MessageItemFactory returns null, nothing is posted and unreadCount stays the
            // same.
            mBelNM.notify(notificationId, notification);
        }
    }

    public void clearNotifications() {
        unreadCount = 0;
        Context appContext = BaseApp.gContext;
        NotificationManager mNM = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNM.cancel(notificationId);//删除通知栏
        // This also clears notifications that the MiPush SDK posted itself.
        MiPushClient.clearNotification(BaseApp.gContext);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only MessageEvent updates with an ImMessageInfo payload are handled; anything else is
        // ignored.
        if (observable instanceof MessageEvent && data instanceof ImMessageInfo) {
            ImMessageInfo messageInfo = (ImMessageInfo) data;
            if (messageInfo != null) {
                showNotification(messageInfo);
            }
        }
    }
}
