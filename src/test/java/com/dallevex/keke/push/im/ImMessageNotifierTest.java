/*
 * Starts the local server, signs the app into IM, and logs in a second client, ImPeer as uid
 * 10002, whose texts reach the app as messages. The first test sends one message while the home
 * screen is resumed and expects no notification. It then sends another after pause and stop and
 * expects exactly one, whose intent opens tab 2 of the home page and clears the notification. The
 * second test registers vendor push with a set manufacturer, waits for its token, and checks that
 * a clicked notification opens the same tab. The peer logs out and the server stops after each
 * test.
 */
package com.dallevex.keke.push.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.main.HomePageActivity;
import com.dallevex.keke.module.conversation.PushRegistry;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNotificationManager;

import server.MaiMaiServer;
import tv.master.module.im.ImPeer;

/**
 * A message that arrives while the app is in the background posts a notification; tapping it opens
 * the messages tab. In the foreground nothing is posted. Vendor push registers through its stand-in,
 * and its notification opens the messages tab too.
 */
@RunWith(RobolectricTestRunner.class)
public class ImMessageNotifierTest {
    /**
     * The app's own IM id, returned by signInWithIm, which the peer sends its texts to.
     */
    String me;
    ImPeer peer;
    /**
     * Shadow of the notification manager, used to count posted notifications.
     */
    ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        AppStarter.startServer();
        me = ImPeer.signInWithIm();
        peer = new ImPeer(10002).login();
        notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() {
        peer.logout();
        MaiMaiServer.stop();
    }

    @Test
    public void aMessageInTheBackgroundPostsANotificationThatOpensTheMessagesTab() {
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        peer.sendText(me, "在前台不打扰");
        // Gives the message time to arrive; a message to a foreground app must post nothing.
        AppStarter.run(300);
        assertEquals(0, notifications.size());

        home.pause().stop();
        // Lets the app register that it is in the background before the next message is sent.
        AppStarter.run(1000);
        peer.sendText(me, "上线聊聊");
        assertTrue(AppStarter.waitUntil(() -> notifications.size() == 1, 5000));
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("上线聊聊", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        // Tab 2 is the messages tab; the default 0 would make this fail if the extra were missing.
        assertEquals(2, open.getIntExtra("tab", 0));
        HomePageActivity shown = (HomePageActivity) AppStarter.follow(open, 1500);
        assertTrue(((ViewGroup) shown.findViewById(R.id.home_tab_bar)).getChildAt(2).isSelected());
        // Opening the messages tab clears the notification that was posted.
        assertEquals(0, notifications.size());
    }

    @Test
    public void vendorPushRegistersThroughItsStandIn_andItsNotificationOpensTheMessagesTab() {
        ShadowBuild.setManufacturer("HUAWEI");
        // Reset to empty so the wait below proves a new token arrived.
        HwPushMessageReceiver.hwToken = "";
        PushRegistry.registerVendorPush(RuntimeEnvironment.getApplication());
        assertTrue("token received", AppStarter.waitUntil(() -> !HwPushMessageReceiver.hwToken.isEmpty(), 5000));

        // Even an empty message, once clicked, must open the messages tab.
        new MiPushMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), new MiPushMessage());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("tab", 0));
        HomePageActivity shown = (HomePageActivity) AppStarter.follow(open, 1500);
        assertTrue(((ViewGroup) shown.findViewById(R.id.home_tab_bar)).getChildAt(2).isSelected());
    }
}
