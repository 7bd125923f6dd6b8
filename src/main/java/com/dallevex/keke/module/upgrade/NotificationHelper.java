/*
 * Posts and cancels system notifications and sends room broadcasts. Each show method takes the
 * same path: hold a wake lock, build a NotificationCompat notification, choose sound from the hour
 * of day (two methods add a shared time throttle), post under the NotifyTarget's id, then release
 * the lock. NotifyTarget ids come from a counter that cycles through 5, 6 and 7, so a fourth
 * cycling notification replaces the first.
 */
package com.dallevex.keke.module.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.R;
import com.dallevex.keke.session.SessionCache;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationHelper {
	public static final String UPDATE_DIALOG_ACTION = "com.duowan.kiwi.updateDialog";//升级弹窗广播
	public static final String BEGIN_LIVE_ACTION = "tv.master.push.offlinepush.BeginLiveReceiver";
	public static final int NOTIFY_TYPE_ONE = 1;
	public static final int NOTIFY_TYPE_TWO = 2;

	public static final int NOTIFY_ID_FIRST = 1000;
	public static final int NOTIFY_ID_SECOND = 1001;
	public static final int NOTIFY_ID_THIRD = 1002;

	/**
	 * SLOT_A is the id cancelUpdateNotification removes; SLOT_C and SLOT_MAX bound the cycling ids
	 * given to NotifyTarget.
	 */
	private static final int SLOT_A = 3;
	private static final int SLOT_B = 4;
	private static final int SLOT_C = 5;
	private static final int SLOT_D = 3;
	private static final int SLOT_MAX = 8;

	/**
	 * Set only between acquireWakeLock and releaseWakeLock inside one show call, and null
	 * otherwise.
	 */
	private static PowerManager.WakeLock wakeLock;
	/**
	 * Next id for NotifyTarget; stays between 5 and 7, see nextNotifyId.
	 */
	private static int notifyCounter = SLOT_C;
	/**
	 * Supplies a distinct PendingIntent request code on each showTaggedNotification call, so each
	 * tagged notification keeps its own intent.
	 */
	private static AtomicInteger notifyIdSeq = new AtomicInteger();
	public static int defaultNotifyId = NOTIFY_ID_THIRD;
	/**
	 * Time of the last notification that got sound, with 0 meaning none yet; shared by the
	 * remote-view and titled methods.
	 */
	private static long lastNotifyTime = 0;
	/**
	 * A notification posted within this gap of the last sounded one is silent; one posted 6000 ms
	 * later sounds again.
	 */
	private static long notifyIntervalMs = 5 * (1000); // 5s

	/**
	 * Its private constructor means only NotificationHelper creates targets, and each one draws
	 * the next cycling id.
	 */
	public static class NotifyTarget {
		private int notifyId;

		private NotifyTarget() {
			notifyId = nextNotifyId();
		}
	}

	public static void showSimpleNotification(CharSequence contentTitle, CharSequence contentText, PendingIntent contentIntent) {
		showTitledNotification(contentTitle, contentText, new NotifyTarget(), 0, contentIntent);
	}

	public static void showRemoteViewNotification(String tickerText, PendingIntent contentIntent, RemoteViews contentView) {
		showRemoteViewNotificationWithId(tickerText, new NotifyTarget(), 0, contentIntent, contentView);
	}

	/**
	 * Creates and acquires a lock only when none is held, so a nested call does not take a second
	 * lock.
	 */
	private static void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) BaseApp.gContext.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(
					PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.PARTIAL_WAKE_LOCK,
					"KeepLiveService");
			if (wakeLock != null) {
				wakeLock.acquire();
			}
		}
	}

	private static void releaseWakeLock() {
		if (wakeLock != null) {
			// Clearing the field lets the next acquireWakeLock create a fresh lock.
			wakeLock.release();
			wakeLock = null;
		}
	}

	public static void showRemoteViewNotificationWithId(String tickerText, NotifyTarget notifyTarget, int number, PendingIntent contentIntent, RemoteViews contentView) {
		acquireWakeLock();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApp.gContext)
				.setSmallIcon(R.drawable.notification_icon)
				.setContent(contentView)
				.setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setTicker(tickerText, contentView);

		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// Hours 8 through 22 inclusive pass, so sound is only considered from 08:00 to 22:59; at
		// 23:00 or 07:59 the notification is silent.
		if (8 <= hour && hour <= 22) {
			// The first sounded notification only records its time; later ones need more than
			// notifyIntervalMs since then. For example, with the last at 10:00:00, a post at
			// 10:00:04 is silent and one at 10:00:06 sounds and resets the time.
			if (lastNotifyTime == 0) {
				lastNotifyTime = System.currentTimeMillis();
				builder.setDefaults(Notification.DEFAULT_SOUND);
			} else {
				if (System.currentTimeMillis() - lastNotifyTime > notifyIntervalMs) {
					lastNotifyTime = System.currentTimeMillis();
					builder.setDefaults(Notification.DEFAULT_SOUND);
				}
			}
		}
		// Zero or a negative number leaves the badge count unset.
		if (number > 0) {
			builder.setNumber(number);
		}

		builder.setContentIntent(contentIntent);

		NotificationManager notificationManager = (NotificationManager) BaseApp.gContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again with the same id replaces the earlier notification.
		notificationManager.notify(notifyTarget.notifyId, builder.build());
		releaseWakeLock();
	}

	public static void showTitledNotification(CharSequence contentTitle, CharSequence contentText, NotifyTarget notifyTarget, int number, PendingIntent contentIntent) {
		acquireWakeLock();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApp.gContext)
				.setContentTitle(contentTitle)
				.setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.mipmap.icon_maimai))
				.setContentText(contentText)
				.setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setTicker(contentTitle);

		// Same hour window and throttle as showRemoteViewNotificationWithId.
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (8 <= hour && hour <= 22) {
			if (lastNotifyTime == 0) {
				lastNotifyTime = System.currentTimeMillis();
				builder.setDefaults(Notification.DEFAULT_SOUND);
			} else {
				if (System.currentTimeMillis() - lastNotifyTime > notifyIntervalMs) {
					lastNotifyTime = System.currentTimeMillis();
					builder.setDefaults(Notification.DEFAULT_SOUND);
				}
			}
		}
		if (number > 0) {
			builder.setNumber(number);
		}

		builder.setContentIntent(contentIntent);

		NotificationManager notificationManager = (NotificationManager) BaseApp.gContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = builder.build();
		// Clears the explicit sound and vibrate fields of the built notification; the defaults
		// bitmask chosen above is not changed here.
		notification.sound = null;
		notification.vibrate = null;

		notificationManager.notify(notifyTarget.notifyId, notification);
		releaseWakeLock();
	}

	/**
	 * Unlike the two methods above, this one sounds anywhere in the 8 to 22 hour window, with no
	 * throttle, and never updates lastNotifyTime.
	 */
	public static void showIntentNotification(CharSequence contentTitle, CharSequence contentText, NotifyTarget notifyTarget, int number, Intent intent, boolean isBroadCast) {
		acquireWakeLock();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApp.gContext)
				.setContentTitle(contentTitle)
				.setSmallIcon(R.drawable.notification_icon)
				.setLargeIcon(BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.action_bar_logo))
				.setContentText(contentText)
				.setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setTicker(contentTitle);

		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (8 <= hour && hour <= 22) {
			builder.setDefaults(Notification.DEFAULT_SOUND);
		}

		if (number > 0) {
			builder.setNumber(number);
		}

		// Without an intent the notification has no tap action.
		if (intent != null) {
			// Request code 0 with FLAG_CANCEL_CURRENT means a later call with an equal Intent
			// cancels the PendingIntent handed out here before making a new one.
			PendingIntent contentIntent = isBroadCast
					? PendingIntent.getBroadcast(BaseApp.gContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
					: PendingIntent.getActivity(BaseApp.gContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			builder.setContentIntent(contentIntent);
		}

		NotificationManager notificationManager = (NotificationManager) BaseApp.gContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notifyTarget.notifyId, builder.build());
		releaseWakeLock();
	}


	/**
	 * Posts under the pair of tag and id, so equal ids with different tags coexist; the badge
	 * number is always 1, and sound depends only on the hour window.
	 */
	public static void showTaggedNotification(CharSequence contentTitle, CharSequence contentText, String tag, NotifyTarget notifyTarget, Intent intent, boolean isBroadCast) {
		acquireWakeLock();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApp.gContext)
				.setContentTitle(contentTitle)
				.setSmallIcon(R.drawable.notification_icon)
				.setLargeIcon(BitmapFactory.decodeResource(BaseApp.gContext.getResources(), R.drawable.action_bar_logo))
				.setContentText(contentText)
				.setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setTicker(contentTitle);

		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (8 <= hour && hour <= 22) {
			builder.setDefaults(Notification.DEFAULT_SOUND);
		}

		builder.setNumber(1);

		if (intent != null) {
			// Each call draws a new request code, so FLAG_CANCEL_CURRENT does not cancel the
			// PendingIntents of earlier tagged notifications.
			PendingIntent contentIntent = isBroadCast
					? PendingIntent.getBroadcast(BaseApp.gContext, notifyIdSeq.getAndIncrement(), intent, PendingIntent.FLAG_CANCEL_CURRENT)
					: PendingIntent.getActivity(BaseApp.gContext, notifyIdSeq.getAndIncrement(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
			builder.setContentIntent(contentIntent);
		}

		NotificationManager notificationManager = (NotificationManager) BaseApp.gContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(tag, notifyTarget.notifyId, builder.build());
		releaseWakeLock();
	}

	public static void cancelAllNotifications() {
		NotificationManager notificationManager = (NotificationManager) BaseApp.gContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// Any exception from cancelAll is logged and swallowed.
		try {
			notificationManager.cancelAll();
		} catch (Exception e) {
			Logger.error("Notify", "clean all notification error");
		}
	}

	public static void cancelUpdateNotification() {
		cancelNotification(SLOT_A);
	}


	/**
	 * Cancels an untagged notification by id; notifications posted by showTaggedNotification also
	 * need their tag and are not matched here.
	 */
	public static void cancelNotification(int slotId) {
		NotificationManager notificationManager = (NotificationManager) BaseApp.gContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(slotId);
	}

	/**
	 * Returns 5, 6, 7 and then 5 again: when the counter reaches 8 it is reset before being
	 * returned and incremented.
	 */
	private static int nextNotifyId() {
		if (notifyCounter >= SLOT_MAX) {
			notifyCounter = SLOT_C;
		}
		return notifyCounter++;
	}

	public static void notifyRoom() {
		// SessionCache.currentRoomInfo must be set; its sName is sent as the room name.
		sendRoomNotify(SessionCache.currentRoomId, SessionCache.currentRoomInfo.sName);
	}

	public static void sendRoomNotify(long id, String name) {
		// Broadcast with action show_room_notify, carrying the room id and name as extras.
		Intent broadcastIntent = new Intent("show_room_notify");

		broadcastIntent.putExtra("maimai_roomid", id);
		broadcastIntent.putExtra("maimai_room_name", name);
		BaseApp.gContext.sendBroadcast(broadcastIntent);

		Logger.debug("chat.notidy", "sendRoomNotify " + name);
	}

	public static void dismissRoomNotify() {
		// Matching broadcast with action dismiss_room_notify and no extras.
		Intent broadcastIntent = new Intent("dismiss_room_notify");
		BaseApp.gContext.sendBroadcast(broadcastIntent);

		Logger.debug("chat.notidy", "cleanRoomNotify ");
	}
}
