/*
 * Exercises the messages tab of the home screen against a server replacement restarted for each
 * test, with the signed-in user and two IM peers, 10002 and 10003, who send texts. One test checks
 * the unread badge on the tab bar and on each conversation row. Another removes a row through the
 * fragment's context-menu handler and reloads the list. The last checks that opening and closing
 * the tab leaves UserEvent's observer count as it was. The private helpers find a row by its shown
 * name and read its unread count.
 */
package com.dallevex.keke.module.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.main.HomePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import server.MaiMaiServer;
import tv.master.module.im.ImPeer;
import tv.master.module.im.event.UserEvent;

/**
 * The messages tab: the unread badge counts what another user sent, each conversation shows its
 * own count and last message, and a conversation can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationJobsTest {
    /**
     * The signed-in user's IM id, the address both peers send to.
     */
    String me;
    ImPeer xiaolu;
    ImPeer laowang;

    @Before
    public void setUp() throws Exception {
        // Every test restarts the server, so messages from one test never count in another;
        // tearDown stops it.
        AppStarter.startServer();
        me = ImPeer.signInWithIm();
        xiaolu = new ImPeer(10002).login();
        laowang = new ImPeer(10003).login();
    }

    @After
    public void tearDown() {
        // The peers log out before the server stops.
        xiaolu.logout();
        laowang.logout();
        MaiMaiServer.stop();
    }

    @Test
    public void theMessagesTabBadgeCountsUnreadMessages() {
        HomePageActivity home = (HomePageActivity) AppStarter.follow(AppStarter.launcherIntent(), 1500);
        // The third child of the tab bar is the messages tab; its tip view is the unread badge,
        // hidden while nothing is unread.
        TextView badge = (TextView) ((ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(2).findViewById(R.id.tip);
        assertFalse(badge.isShown());

        xiaolu.sendText(me, "一起开黑");
        xiaolu.sendText(me, "王者荣耀");
        laowang.sendText(me, "来聊天室坐坐");
        // Two messages from xiaolu plus one from laowang give 3.
        assertTrue("badge shows 3", AppStarter.waitUntil(() -> badge.isShown() && "3".equals(badge.getText().toString()), 5000));

        ((ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(2).performClick();
        // Waiting for both last messages also ensures both rows are built before they are read.
        assertTrue(AppStarter.waitUntil(() -> AppStarter.shows(home, "王者荣耀") && AppStarter.shows(home, "来聊天室坐坐"), 10000));
        ListView list = (ListView) home.findViewById(R.id.conversation_list);
        // On the rows the total splits as 2 and 1.
        assertEquals("2", unreadOf(list, "小鹿"));
        assertEquals("1", unreadOf(list, "老王"));
    }

    @Test
    public void aConversationIsDeleted() {
        xiaolu.sendText(me, "一起开黑");
        laowang.sendText(me, "来聊天室坐坐");
        HomePageActivity home = (HomePageActivity) AppStarter.follow(AppStarter.launcherIntent(), 1500);
        ((ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(2).performClick();
        assertTrue(AppStarter.waitUntil(() -> AppStarter.shows(home, "老王") && AppStarter.shows(home, "小鹿"), 10000));

        ConversationFragment fragment = (ConversationFragment) home.getSupportFragmentManager().findFragmentByTag("TabConversationFragment");
        ListView list = (ListView) home.findViewById(R.id.conversation_list);
        // A child index, also used as the adapter position below; the two agree while the list
        // shows its first row at the top and has no header.
        int position = positionOf(list, "老王");
        View row = list.getChildAt(position);
        // Calls the context-menu handler directly with item id 1 and the row's menu info, the pair
        // a long press would give; the asserts below expect id 1 to delete the conversation.
        fragment.onContextItemSelected(new RoboMenuItem(1) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(row, position, position);
            }
        });
        // Lets the deletion reach the list before it is checked.
        AppStarter.run(200);
        assertFalse(AppStarter.shows(home, "老王"));
        assertTrue(AppStarter.shows(home, "小鹿"));
        // Deleted from the account too: it stays away when the list loads again.
        fragment.showNoMore();
        assertTrue(AppStarter.waitUntil(() -> AppStarter.shows(home, "小鹿"), 5000));
        assertFalse(AppStarter.shows(home, "老王"));
    }

    @Test
    public void aClosedMessagesTabNoLongerListens() {
        // The count before the screen exists; any observer the tab adds must be gone after
        // destroy.
        int listening = UserEvent.getInstance().countObservers();
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        ((ViewGroup) home.get().findViewById(R.id.home_tab_bar)).getChildAt(2).performClick();
        AppStarter.run(500);
        // Runs the screen through its full teardown before counting again.
        home.pause().stop().destroy();
        assertEquals(listening, UserEvent.getInstance().countObservers());
    }

    private static int positionOf(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Compares the whole shown name, so a partial match does not count.
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.con_user_name)).getText().toString())) {
                return i;
            }
        }
        // If no visible row has that name, the test fails here.
        throw new AssertionError("no conversation with " + name);
    }

    private static String unreadOf(ListView list, String name) {
        TextView unread = (TextView) list.getChildAt(positionOf(list, name)).findViewById(R.id.con_unread_num);
        // A hidden unread view reads as empty, so a missing badge fails the comparison against a
        // count.
        return unread.getVisibility() == View.VISIBLE ? unread.getText().toString() : "";
    }
}
