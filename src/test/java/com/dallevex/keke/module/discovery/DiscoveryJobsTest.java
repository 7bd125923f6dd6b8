/*
 * Opens the discovery tab of the home screen as a signed-in user and follows the screens it
 * starts. One is a room category screen limited to rooms of its own type; the other is the rank
 * screen with its charm and money lists. Each test taps by shown text and takes the next started
 * screen from AppStarter.next.
 */
package com.dallevex.keke.module.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.main.HomePageActivity;
import com.dallevex.keke.module.category.RoomCategoryActivity;
import com.dallevex.keke.module.rank.RankActivity;
import com.dallevex.keke.module.rank.RankListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the discovery tab opens: a room category with its rooms, and the rank lists. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest {
    private HomePageActivity home;

    @Before
    public void openDiscovery() {
        // Every test starts from a freshly launched home screen, with its second tab open and the
        // category names loaded.
        AppStarter.signedIn();
        home = (HomePageActivity) AppStarter.follow(AppStarter.launcherIntent(), 1500);
        ((ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(1).performClick();
        assertTrue("founds", AppStarter.waitUntil(() -> AppStarter.shows(home, "王者荣耀"), 10000));
    }

    @Test
    public void aCategoryListsItsRooms() {
        AppStarter.tap(home, "王者荣耀");
        Activity category = AppStarter.next(5000);
        assertEquals(RoomCategoryActivity.class, category.getClass());
        assertTrue("its room", AppStarter.waitUntil(() -> AppStarter.shows(category, "晚风的开黑车队"), 10000));
        // A room of another type must not appear on this category's screen.
        assertTrue("not other types' rooms", !AppStarter.shows(category, "小鹿电台"));
    }

    @Test
    public void theRankListsShow() {
        // The rank entry is found by the text of its string resource rather than by a view id.
        AppStarter.tap(home, home.getString(R.string.discovery_rank));
        Activity ranks = AppStarter.next(5000);
        assertEquals(RankActivity.class, ranks.getClass());
        assertTrue("charm top", AppStarter.waitUntil(() -> AppStarter.shows(ranks, "小鹿"), 10000));

        // The money button on the rank screen opens a separate list screen.
        ranks.findViewById(R.id.money_rank).performClick();
        Activity list = AppStarter.next(5000);
        assertEquals(RankListActivity.class, list.getClass());
        assertTrue("rich list", AppStarter.waitUntil(() -> AppStarter.shows(list, "晚风"), 10000));
    }
}
