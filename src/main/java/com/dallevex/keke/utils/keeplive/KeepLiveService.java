/*
 * Hosts the app's foreground "you are in a room" notification and the exit path. On creation the
 * service registers a ServiceNotifyReceiver for three package-local actions. Senders need this
 * package's KEEP_LIVE permission. The receiver calls back into this service to show the
 * notification built by buildNotification, to dismiss it, or to stop the service and hand off to
 * LeaveAppServices. The receiver is unregistered in onDestroy, matching the registration in
 * onCreate.
 */
package com.dallevex.keke.utils.keeplive;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.R;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.activity.JumpActivity;

public class KeepLiveService extends Service {

    private static final String TAG = "KeepLiveService";
    /**
     * ServiceNotifyReceiver passes the same value as a literal to startForeground.
     */
    private static final int NOTIFICATION_ID = -1001;

    public static final String SHOW_ROOM_NOTIFY_ACTION = "show_room_notify";
    public static final String DISMISS_ROOM_NOTIFY_ACTION = "dismiss_room_notify";
    public static final String MAIMAI_EXIT_APP_ACTION = "maimai_exit_app";

    private BroadcastReceiver notifyReceiver;

    public KeepLiveService() {
        // The receiver keeps this instance so it can call startForeground, stopForeground and
        // stopSelf on it.
        notifyReceiver = new ServiceNotifyReceiver(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "onCreate!");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SHOW_ROOM_NOTIFY_ACTION);
        intentFilter.addAction(MAIMAI_EXIT_APP_ACTION);
        intentFilter.addAction(DISMISS_ROOM_NOTIFY_ACTION);
        // The permission argument means only broadcasters holding this package's KEEP_LIVE
        // permission are delivered.
        registerReceiver(notifyReceiver, intentFilter, getPackageName() + ".permission.KEEP_LIVE", null);
        // With no current room (room id 0) any leftover foreground notification is removed on
        // creation.
        if (SessionCache.currentRoomId == 0L) {
            stopForeground(true);
        }
    }

    /**
     * Static and built from the application context, so the receiver can call it without a service
     * context. The pending intent always uses request code 0 with FLAG_UPDATE_CURRENT. A new
     * notification therefore replaces the room id extra of the earlier one, and a tap opens
     * JumpActivity for the latest room.
     */
    static Notification buildNotification(long roomId, String contentTitle) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApp.gContext);
        Intent notificationIntent = new Intent(BaseApp.gContext, JumpActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("maimai_room_id", roomId);
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseApp.gContext, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The title reads "you are in " plus the room name, and the text asks the user to tap to
        // return to the room.
        builder.setContentTitle("你正在" + contentTitle)
                .setContentText("点击返回该房间")
                .setContentIntent(pendingIntent)
                .setNumber(1)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.mipmap.icon_maimai))
                .setSmallIcon(R.drawable.notification_icon);
        Notification notification = builder.build();
        // Sound and vibration are cleared so reposting the notification is silent. FLAG_NO_CLEAR
        // keeps clear-all from removing it.
        notification.sound = null;
        notification.vibrate = null;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the system kills the process, the service is not recreated on its
        // own; restarts come from KeepLiveManager.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is returned, so binding gives clients nothing to call.
        return null;
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "onDestroy!");
        unregisterReceiver(notifyReceiver);
        super.onDestroy();
    }
}
