/*
 * Checks the keep-alive service from the outside. Setup finds the start request the app made for
 * KeepLiveService and builds the service from that intent. Each test then acts through
 * NotificationHelper, LoginUtil or a broadcast, calls AppStarter.run(100), and reads the service's
 * foreground and stop state through its Robolectric shadow. The tests cover posting and dismissing
 * the room notification, leaving the app (which hands off to LeaveAppServices), and an exit
 * broadcast from another installed package that the service must not obey.
 */
package com.dallevex.keke.utils.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.activity.JumpActivity;
import com.dallevex.keke.module.upgrade.NotificationHelper;
import com.dallevex.keke.session.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

/**
 * The keep-alive service's room notification, posted and dismissed the way the room screen does
 * when it goes behind other screens and comes back, and the app's exit through it.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepLiveJobsTest {
    /**
     * The Robolectric application, whose shadow records every started service; setup and the exit
     * test both read its started-service queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private KeepLiveService service;

    /** The app asks for the service when it starts; Android then creates it. */
    @Before
    public void startService() {
        // Pops started-service intents until one names KeepLiveService or the queue is empty.
        // Services started before it are dropped from the queue along the way, so later reads see
        // only what was queued after it.
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && !KeepLiveService.class.getName().equals(intent.getComponent().getClassName()));
        // A null intent here means the queue ran out without any start request for
        // KeepLiveService.
        assertNotNull("keep-alive service started", intent);
        // Builds the service around the app's own start intent and runs its onCreate, so the
        // service exists before any test acts on it.
        service = Robolectric.buildService(KeepLiveService.class, intent).create().get();
    }

    @Test
    public void roomNotificationAppearsAndGoesOnDismiss() {
        ShadowService shadow = shadowOf(service);
        NotificationHelper.sendRoomNotify(10001, "晚风的开黑车队");
        AppStarter.run(100);
        // The last notification the service passed to startForeground; null would mean the room
        // notify never made the service foreground.
        Notification shown = shadow.getLastForegroundNotification();
        assertNotNull("room notification shown", shown);
        assertEquals("你正在晚风的开黑车队", shadowOf(shown).getContentTitle().toString());
        // The saved intent is what a tap on the notification opens. It must name JumpActivity and
        // carry room id 10001 as a long extra; a missing extra would read as the default 0.
        Intent back = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(JumpActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(10001, back.getLongExtra("maimai_room_id", 0));
        assertFalse(shadow.isForegroundStopped());

        NotificationHelper.dismissRoomNotify();
        AppStarter.run(100);
        // After dismissal the service leaves the foreground and the shadow clears its last
        // notification, so both checks are needed to show the notification is gone.
        assertTrue("notification gone", shadow.isForegroundStopped());
        assertNull(shadow.getLastForegroundNotification());
    }

    @Test
    public void leavingTheAppStopsTheServiceAndExitsThroughLeaveAppServices() {
        NotificationHelper.sendRoomNotify(10001, "晚风的开黑车队");
        // Leaves the app while the room notification is still posted, so the stop path runs from
        // the foreground state.
        LoginUtil.leaveApp();
        AppStarter.run(100);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Setup consumed the queue up to KeepLiveService, so the next started service is whatever
        // the exit started; it must be LeaveAppServices.
        Intent exit = shadowOf(app).getNextStartedService();
        assertEquals(LeaveAppServices.class.getName(), exit.getComponent().getClassName());
    }

    @Test
    public void anotherAppsExitBroadcastIsRefused() throws Exception {
        // Installs a second package in the shadow package manager, so a context for it can be
        // created and used as the broadcast's sender.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        // Sends the service's own exit action, but from the other package's context.
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent(KeepLiveService.MAIMAI_EXIT_APP_ACTION));
        AppStarter.run(100);
        // The service is still not stopped by itself, which shows it refused the broadcast from
        // another package.
        assertFalse(shadowOf(service).isStoppedBySelf());
    }
}
