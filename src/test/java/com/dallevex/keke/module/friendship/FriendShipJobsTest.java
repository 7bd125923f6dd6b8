/*
 * Checks following against the server replacement: tapping follow on another user's zone, how
 * follows and fans show in the friendship screen's tabs, the new-fan count being cleared, and a
 * follow refused when the other user has blocked me. The test user acts through the app's screens.
 * Other users' actions, and every check of server state, go through FriendsTestSupport.call with
 * requests built for a given user. The private helpers read relation info and the names listed
 * under a tab's friendType.
 */
package com.dallevex.keke.module.friendship;

import static com.dallevex.keke.module.user.FriendsTestSupport.call;
import static com.dallevex.keke.module.user.FriendsTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.MaiMai.EditRelaListRsp;
import com.dallevex.MaiMai.GetRelaInfoReq;
import com.dallevex.MaiMai.GetRelaInfoRsp;
import com.dallevex.MaiMai.GetRelaListReq;
import com.dallevex.MaiMai.GetRelaListRsp;
import com.dallevex.MaiMai.RelationType;
import com.dallevex.MaiMai.UserId;
import com.dallevex.MaiMai.UsrRelaInfo;
import com.dallevex.keke.AppStarter;
import com.dallevex.keke.R;
import com.dallevex.keke.module.user.FriendsTestSupport;
import com.dallevex.keke.module.user.UserZoneActivity;
import com.dallevex.keke.session.UserIdBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Following from a user's zone, and the friends, follows and fans tabs, against the server
 * replacement; the other users are its seeded ones.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendShipJobsTest {
    /**
     * Fixed uids; user() turns each into the UserId the requests take.
     */
    static final long WANFENG = 10001;
    static final long XIAOLU = 10002;
    static final long LAOWANG = 10003;

    long me;

    @Before
    public void setUp() {
        me = AppStarter.signedIn();
    }

    @Test
    public void follow_listedUnderFollows_theOtherGetsANewFan_andMyNewFanIsMarkedSeen() throws Exception {
        // Read before following so the check is relative, since XIAOLU may already have new fans.
        int newFans = relaInfo(user(XIAOLU)).iNewFanNum;
        UserZoneActivity zone = FriendsTestSupport.openZone(XIAOLU);
        zone.findViewById(R.id.personal_follow).performClick();
        // The follow button's label changes once the follow succeeds.
        assertTrue(AppStarter.waitUntil(() -> AppStarter.shows(zone, "已关注"), 5000));
        assertEquals(newFans + 1, relaInfo(user(XIAOLU)).iNewFanNum);

        // someone follows me: my fans tab has a new fan
        call("editRelaList", new EditRelaListReq(user(WANFENG), RelationType.ATTENTION_CODE,
                new ArrayList<>(Collections.singletonList(me)), new ArrayList<>()), new EditRelaListRsp());
        // My own identity as the app builds it, used to read my relation info.
        UserId self = UserIdBuilder.buildUserId();
        // The follow by WANFENG gives me at least one new fan.
        assertTrue(relaInfo(self).iNewFanNum > 0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendShipActivity.class);
        // Opens on tab index 1, which is checked against the pager further down.
        intent.putExtra("tabNum", 1);
        FriendShipActivity screen = (FriendShipActivity) AppStarter.start(intent);
        assertTrue(AppStarter.waitUntil(() -> names(screen, 3).contains("小鹿") && names(screen, 4).contains("晚风")
                && AppStarter.shows(screen, "小鹿") && AppStarter.shows(screen, "晚风"), 10000));
        // Type 2 lists nobody.
        assertTrue(names(screen, 2).isEmpty());
        assertTrue("opened on the follows tab", AppStarter.waitUntil(() -> screen.viewPager.getCurrentItem() == 1, 2000));
        // Opening the screen clears my new-fan count on the server, so the count drops to 0.
        assertTrue("new fan marked seen", AppStarter.waitUntil(() -> relaInfo(self).iNewFanNum == 0, 5000));
    }

    @Test
    public void follow_refusedWhenTheUserBlockedMe() throws Exception {
        // The same one-element list adds me to the block in the try and removes me in the finally.
        ArrayList<Long> meOnly = new ArrayList<>(Collections.singletonList(me));
        call("editRelaList", new EditRelaListReq(user(LAOWANG), RelationType.BAN_CODE, meOnly, new ArrayList<>()), new EditRelaListRsp());
        try {
            UserZoneActivity zone = FriendsTestSupport.openZone(LAOWANG);
            zone.findViewById(R.id.personal_follow).performClick();
            AppStarter.run(500);
            // The refusal shows as a toast rather than as a change of the button.
            assertEquals("由于对方的隐私设置，您的操作未成功", ShadowToast.getTextOfLatestToast());
            // My follow list as the server returns it must not hold LAOWANG.
            GetRelaListRsp follows = call("getRelaList", new GetRelaListReq(UserIdBuilder.buildUserId(), me,
                    RelationType.ATTENTION_CODE, 0, 20), new GetRelaListRsp());
            for (UsrRelaInfo info : follows.vInfos) {
                assertNotEquals(LAOWANG, info.lTid);
            }
        } finally {
            // Undoes the block whether the asserts pass or fail, by passing me in the removal
            // list.
            call("editRelaList", new EditRelaListReq(user(LAOWANG), RelationType.BAN_CODE, new ArrayList<>(), meOnly), new EditRelaListRsp());
        }
    }

    private static GetRelaInfoRsp relaInfo(UserId id) {
        // Wraps any failure of call in an AssertionError, so the method also works inside
        // waitUntil conditions.
        try {
            return call("getRelaInfo", new GetRelaInfoReq(id), new GetRelaInfoRsp());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The names the tab of friendType lists. */
    private static List<String> names(FriendShipActivity screen, int friendType) {
        List<String> names = new ArrayList<>();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Only fragments already created are seen, so a tab not yet built gives an empty list
            // rather than a failure.
            if (fragment instanceof FriendListFragment && ((FriendListFragment) fragment).friendType == friendType) {
                FriendListAdapter adapter = ((FriendListFragment) fragment).adapter;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    // Collects each adapter item's sName in order.
                    names.add(adapter.getItem(i).sName);
                }
            }
        }
        return names;
    }
}
