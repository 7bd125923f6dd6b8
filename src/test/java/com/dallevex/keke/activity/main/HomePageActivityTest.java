/*
 * Robolectric tests of HomePageActivity, built directly with a "tab" extra, each run after
 * signedIn. They check that the extra, and later a new intent, selects both the CustomBar item and
 * its fragment, and that an out-of-range tab falls back to 0. They also check that updateBadges
 * shows a badge only on item 2, capped at "99+". Two more cover a pending room link older than
 * PENDING_TIMEOUT_MS, which must be cleared to "" and not opened, and an UpgradeInfoEvent sent
 * through Ark, which must show a dialog with the notice text.
 */
package com.dallevex.keke.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallevex.MaiMai.GetAppUpInfoRsp;
import com.dallevex.keke.AppStarter;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.main.tab.widget.CustomBar;
import com.dallevex.keke.module.upgrade.UpgradeHelper;
import com.dallevex.keke.router.PlaneRouter;
import com.duowan.ark.Ark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The tab host's rules: the tab extra, a new intent to a running host, badges, stale room links, upgrades. */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    /**
     * An explicit intent to HomePageActivity, used both for the first start and for new intents.
     */
    private static Intent tab(int tab) {
        return new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("tab", tab);
    }

    @Test
    public void theTabExtraPicksTheTab_aNewIntentSwitchesIt_andABadTabFallsBackToHome() {
        AppStarter.signedIn();
        // setup runs create, start and resume, so the bar and MineFragment already reflect tab 3
        // when the assertions run.
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class, tab(3)).setup();
        CustomBar bar = (CustomBar) controller.get().findViewById(R.id.home_tab_bar);
        assertEquals(3, bar.getCurrentItem());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("MineFragment").isVisible());

        // newIntent delivers to the running instance instead of creating a new one, so the same
        // bar object is expected to switch.
        controller.newIntent(tab(2));
        assertEquals(2, bar.getCurrentItem());
        assertFalse(controller.get().getSupportFragmentManager().findFragmentByTag("MineFragment").isVisible());

        // Tab 9 is past the last item, so the selection falls back to 0, the home tab.
        controller.newIntent(tab(9));
        assertEquals(0, bar.getCurrentItem());
    }

    @Test
    public void theUnreadBadgeShowsOnTheMessageTabOnly_cappedAt99() {
        AppStarter.signedIn();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, tab(0)).setup().get();
        CustomBar bar = (CustomBar) home.findViewById(R.id.home_tab_bar);
        // 150 is above 99, so the badge reads "99+"; the other items are INVISIBLE, not GONE.
        bar.updateBadges(150);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView badge = (TextView) bar.getChildAt(i).findViewById(R.id.tip);
            assertEquals(i == 2 ? View.VISIBLE : View.INVISIBLE, badge.getVisibility());
        }
        assertEquals("99+", ((TextView) bar.getChildAt(2).findViewById(R.id.tip)).getText().toString());
        // A count of 0 hides the message badge again.
        bar.updateBadges(0);
        assertEquals(View.INVISIBLE, bar.getChildAt(2).findViewById(R.id.tip).getVisibility());
    }

    @Test
    public void aRoomLinkOlderThanFiveMinutesIsDropped() {
        AppStarter.signedIn();
        // Moves the looper clock past one second of uptime, as StartTest does before it enters a
        // room.
        AppStarter.run(1100);
        PlaneRouter.pendingUrl = PlaneRouter.roomUrl(10001);
        // The timestamp is set PENDING_TIMEOUT_MS plus 1000 ms before now, so the link is one
        // second past the limit.
        PlaneRouter.pendingTime = System.currentTimeMillis() - PlaneRouter.PENDING_TIMEOUT_MS - 1000;
        Robolectric.buildActivity(HomePageActivity.class, tab(0)).setup();
        // The stale link is already cleared once setup returns.
        assertEquals("", PlaneRouter.pendingUrl);
        AppStarter.run(3000);
        Intent next;
        // After 3 seconds of running, the test drains every started intent; none may target
        // ChatRoomActivity.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse("no room opened", next.getComponent().getClassName().endsWith("ChatRoomActivity"));
        }
    }

    @Test
    public void anUpgradeNoticeShowsTheUpgradeDialog() {
        AppStarter.signedIn();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, tab(0)).setup().get();
        GetAppUpInfoRsp rsp = new GetAppUpInfoRsp();
        rsp.isNeedNotice = true;
        rsp.sUrl = "http://127.0.0.1:47810/oss/res/app/keke-2.0.apk";
        rsp.sNotice = "新版本说明";
        // Ark.send posts the event, and run(100) lets the main looper deliver it to the home
        // screen.
        Ark.send(new UpgradeHelper.UpgradeInfoEvent(rsp));
        AppStarter.run(100);
        // ShadowDialog.getLatestDialog returns the dialog most recently shown in this test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("新版本说明", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        dialog.dismiss();
    }
}
