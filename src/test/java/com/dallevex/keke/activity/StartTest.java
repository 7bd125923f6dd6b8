package com.dallevex.keke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.activity.main.HomePageActivity;
import com.dallevex.keke.module.chatroom.ChatRoomActivity;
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
        Activity screen = AppStarter.follow(AppStarter.launcherIntent(), 1500);
        assertEquals(LoginMainActivity.class, screen.getClass());
    }

    @Test
    public void kekeLinkWithRoomIdEntersTheRoom() {
        AppStarter.signedIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("keke://room?maimai_id=10001"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        link.setComponent(new ComponentName(target.packageName, target.name));
        assertEquals(JumpActivity.class.getName(), link.getComponent().getClassName());

        // The room entry ignores a second tap within a second of uptime; the test clock starts near 0.
        AppStarter.run(1100);
        AppStarter.start(link);
        Activity home = AppStarter.next(5000);
        assertEquals(HomePageActivity.class, home.getClass());
        Activity room = AppStarter.next(10000);
        assertEquals(ChatRoomActivity.class, room.getClass());
        assertTrue("the linked room, with its notice", AppStarter.waitUntil(() -> AppStarter.shows(room, "上麦请先报段位"), 10000));
    }

    @Test
    public void imtabRouteOpensTheMessageTab() {
        AppStarter.signedIn();
        Routers.open(RuntimeEnvironment.getApplication(), "huyakeke://imtab?cmd=open_imtab");
        Activity jump = AppStarter.next(5000);
        assertEquals(JumpActivity.class, jump.getClass());
        Activity home = AppStarter.next(5000);
        assertEquals(HomePageActivity.class, home.getClass());
        assertEquals(2, home.getIntent().getIntExtra("tab", -1));
        assertTrue(((HomePageActivity) home).getSupportFragmentManager().findFragmentByTag("TabConversationFragment").isVisible());
    }
}
