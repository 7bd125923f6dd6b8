/*
 * Drives the search screen end to end under Robolectric: a signed-in launch follows to the home
 * page, the home search entry opens SearchActivity, and its hot words must appear before any query
 * is typed. A word made only of spaces is tried first, then a real one, so the toast and the
 * hidden result list show that a refused word leaves no results behind. The last call checks the
 * same refusal on the search method itself.
 */
package com.dallevex.keke.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.main.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search, opened from the home tab: hot words, rooms and users, and the refused empty word. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchFindsTheSeededRoomAndUserAndRefusesAnEmptyWord() {
        AppStarter.signedIn();
        HomePageActivity home = (HomePageActivity) AppStarter.follow(AppStarter.launcherIntent(), 1500);
        AppStarter.tap(home, home.getString(R.string.home_search));
        SearchActivity search = (SearchActivity) AppStarter.next(5000);
        assertTrue("hot words", AppStarter.waitUntil(() -> AppStarter.shows(search, "开黑"), 10000));

        EditText edit = (EditText) search.findViewById(R.id.search_edit);
        // Three spaces rather than an empty string, so the refusal is shown to cover a word made
        // only of spaces.
        edit.setText("   ");
        search.findViewById(R.id.search_btn).performClick();
        assertEquals(search.getString(R.string.search_empty_tips), ShadowToast.getTextOfLatestToast());
        // A refused word starts no search, so the result list is still hidden.
        assertEquals(View.GONE, search.findViewById(R.id.search_result_rv).getVisibility());

        edit.setText("晚风");
        search.findViewById(R.id.search_btn).performClick();
        assertTrue("room found", AppStarter.waitUntil(() -> AppStarter.shows(search, "晚风的开黑车队"), 10000));
        // Checked without waiting: once the room result is shown, the user result must already be
        // shown too.
        assertTrue("user found", AppStarter.shows(search, "麦麦ID: 100001"));
        // Called directly, search returns false for an empty word, the same refusal the button
        // path gave.
        assertFalse(search.search(""));
    }
}
