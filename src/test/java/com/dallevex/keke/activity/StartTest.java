/*
 * Robolectric tests that start the app from its manifest. One checks that the launcher intent,
 * with or without a tab extra, ends on the login screen; others check that deep links resolved
 * through the package manager lead through JumpActivity or the router into the chat room or the
 * message tab. AppStarter idles the main looper and starts each activity the app asks for. Because
 * getNextStartedActivity consumes the intent it returns, each next call picks up the following
 * screen. Sign-in is static state shared by every test in the JVM, so serverUp and signedIn start
 * the server only when no session exists.
 */
package com.dallevex.keke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.activity.main.HomePageActivity;
import com.dallevex.keke.module.chatroom.ChatRoomActivity;
import com.dallevex.keke.router.PlaneRouter;
import com.github.mzule.activityrouter.router.RouterActivity;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.master.user.login.LoginMainActivity;

/** The app's start from its launcher, and its deep links. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutUserTheAppStartsAtTheLoginScreen() {
        AppStarter.serverUp();
        // follow keeps starting each activity the app requests until 1.5 seconds pass with no new
        // one, and then returns the last one started.
        Activity screen = AppStarter.follow(AppStarter.launcherIntent(), 1500);
        assertEquals(LoginMainActivity.class, screen.getClass());
    }

    @Test
    public void withoutUserANotificationsTabOpensTheLoginScreen() {
        AppStarter.serverUp();
        // Tab 2 is the message tab; without a user it still ends on the login screen.
        Activity screen = AppStarter.follow(AppStarter.launcherIntent().putExtra("tab", 2), 1500);
        assertEquals(LoginMainActivity.class, screen.getClass());
    }

    @Test
    public void linksFromOutsideEnterTheRoom() {
        AppStarter.signedIn();
        // The keke scheme resolves, through the manifest, to JumpActivity.
        Intent keke = fromOutside("keke://room?maimai_id=10001");
        assertEquals(JumpActivity.class.getName(), keke.getComponent().getClassName());

        // The room entry ignores a second tap within a second of uptime; the test clock starts near 0.
        AppStarter.run(1100);
        AppStarter.start(keke);
        // JumpActivity first starts the home screen and then the room, so two next calls are
        // needed, in this order.
        Activity home = AppStarter.next(5000);
        assertEquals(HomePageActivity.class, home.getClass());
        Activity room = AppStarter.next(10000);
        assertEquals(ChatRoomActivity.class, room.getClass());
        // The notice arrives from the server replacement, so the test polls for up to 10 seconds
        // of real time.
        assertTrue("the linked room, with its notice", AppStarter.waitUntil(() -> AppStarter.shows(room, "上麦请先报段位"), 10000));
        room.finish();

        String roomLink = PlaneRouter.roomUrl(10001);
        // The same room link is passed as the url parameter of ENTER_ROOM_URL, which resolves to
        // the router activity.
        Intent huyakeke = fromOutside(PlaneRouter.ENTER_ROOM_URL + "?url=" + roomLink);
        assertEquals(RouterActivity.class.getName(), huyakeke.getComponent().getClassName());
        AppStarter.run(1100);
        // The router activity finishes itself straight away and hands the link on in a "url"
        // extra.
        assertTrue(AppStarter.start(huyakeke).isFinishing());
        assertEquals(roomLink, AppStarter.next(5000).getIntent().getStringExtra("url"));
        assertEquals(ChatRoomActivity.class, AppStarter.next(10000).getClass());
        AppStarter.run(1000);
        // Drains the remaining started intents; any with a component would be a second room entry.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull("the room is entered once", next.getComponent());
        }

        // Signed out, the link opens the login screen and waits there.
        Routers.open(RuntimeEnvironment.getApplication(), PlaneRouter.LOGIN_OUT_URL);
        assertEquals(LoginMainActivity.class, AppStarter.next(5000).getClass());
        // Sign-out finishes asynchronously, so the test waits for LoginHelper to report it before
        // using the link again.
        assertTrue(AppStarter.waitUntil(() -> !LoginHelper.isLoggedIn(), 5000));
        AppStarter.start(huyakeke);
        assertEquals(HomePageActivity.class, AppStarter.next(5000).getClass());
        assertEquals(LoginMainActivity.class, AppStarter.next(5000).getClass());
        // Signed out, the link goes to home and then to login, and PlaneRouter keeps it in
        // pendingUrl.
        assertEquals(roomLink, PlaneRouter.pendingUrl);
    }

    @Test
    public void imtabLinkOpensTheMessageTab() {
        AppStarter.signedIn();
        AppStarter.start(fromOutside("huyakeke://imtab?cmd=open_imtab"));
        Activity jump = AppStarter.next(5000);
        assertEquals(JumpActivity.class, jump.getClass());
        Activity home = AppStarter.next(5000);
        assertEquals(HomePageActivity.class, home.getClass());
        assertEquals(2, home.getIntent().getIntExtra("tab", -1));
        // Tab 2 must show the conversation fragment, not just set the extra.
        assertTrue(((HomePageActivity) home).getSupportFragmentManager().findFragmentByTag("TabConversationFragment").isVisible());
    }

    /** A VIEW intent from another app, aimed at the activity the manifest gives its scheme. */
    private static Intent fromOutside(String url) {
        // The BROWSABLE category and the package restrict resolution to this app's own activity
        // for the scheme, as a browser link would.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        return link.setComponent(new ComponentName(target.packageName, target.name));
    }
}
