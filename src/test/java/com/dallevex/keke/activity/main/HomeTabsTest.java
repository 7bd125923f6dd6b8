/*
 * Signs a user in, launches the app from its launcher intent and follows it to HomePageActivity,
 * then clicks the four tab buttons in turn. After each click it polls with AppStarter.waitUntil
 * until text that tab loads from the local server appears. Each wait gives up after its timeout,
 * and the assertion then fails.
 */
package com.dallevex.keke.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's tabs, each showing its data from the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void eachTabShowsItsData() {
        // The signed-in state is set before launch because the cast on the next line expects the
        // launch to end on HomePageActivity.
        AppStarter.signedIn();
        HomePageActivity home = (HomePageActivity) AppStarter.follow(AppStarter.launcherIntent(), 1500);
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.home_tab_bar);
        // The bar has exactly four children, indexed 0 to 3 in the clicks below.
        assertEquals(4, tabs.getChildCount());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());

        assertTrue("home: rooms", AppStarter.waitUntil(() -> AppStarter.shows(home, "小鹿电台"), 10000));
        assertTrue("home: each type tile shows its image", AppStarter.waitUntil(() -> {
            ViewGroup grid = home.findViewById(R.id.home_grid);
            int shown = 0;
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                // A tile counts only once its ImageView holds a BitmapDrawable. While the grid is
                // still null the count stays 0, and the poll tries again.
                shown += ((ImageView) grid.getChildAt(i).findViewById(R.id.dis_item_img)).getDrawable() instanceof BitmapDrawable ? 1 : 0;
            }
            return shown == 4;
        }, 10000));

        tabs.getChildAt(1).performClick();
        assertTrue("discovery: founds", AppStarter.waitUntil(() -> AppStarter.shows(home, "热门玩法"), 10000));

        tabs.getChildAt(2).performClick();
        assertTrue("messages: none yet", AppStarter.waitUntil(() -> AppStarter.shows(home, home.getString(R.string.no_msg)), 10000));

        tabs.getChildAt(3).performClick();
        assertTrue("mine: own profile", AppStarter.waitUntil(() -> AppStarter.shows(home, "麦麦ID："), 10000));
        // The last clicked tab also takes the selected state.
        assertTrue(tabs.getChildAt(3).isSelected());
    }
}
