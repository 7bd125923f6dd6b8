/*
 * Handles the keep-alive service's three broadcast actions. Show puts the service in the
 * foreground with a room notification. Dismiss drops that notification. Exit stops the service and
 * starts LeaveAppServices to end the process.
 */
package com.dallevex.keke.utils.keeplive;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;

class ServiceNotifyReceiver extends BroadcastReceiver {

    ServiceNotifyReceiver(KeepLiveService service) {
        this.service = service;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug("KeepLiveService", "action: " + action);
        if (KeepLiveService.SHOW_ROOM_NOTIFY_ACTION.equals(action)) {
            // A missing room id reads as 0. The key here differs from the extra key
            // buildNotification writes into the tap intent.
            long roomId = intent.getLongExtra("maimai_roomid", 0l);
            String roomName = intent.getStringExtra("maimai_room_name");
            Notification notification = KeepLiveService.buildNotification(roomId, roomName);
            // -1001 matches KeepLiveService.NOTIFICATION_ID, so each show replaces the same
            // notification.
            service.startForeground(-1001, notification);
        } else if (KeepLiveService.MAIMAI_EXIT_APP_ACTION.equals(action)) {
            Logger.info("KeepLiveService", "leaveApp");
            // The notification is removed and the service stopped before LeaveAppServices runs
            // System.exit.
            service.stopForeground(true);
            service.stopSelf();
            Intent it = new Intent(BaseApp.gContext, LeaveAppServices.class);
            service.startService(it);
        } else if (KeepLiveService.DISMISS_ROOM_NOTIFY_ACTION.equals(action)) {
            service.stopForeground(true);
        }
    }

    final KeepLiveService service;

}
