/*
 * Blocks a seeded user from their zone, then checks the block on the blacklist screen and, after
 * unblocking there, directly on the server's relation list. The uid saved in setUp is the owner of
 * the relation list queried at the end. The zone steps must run before the list screen starts,
 * because the list is expected to contain the user just blocked.
 */
package com.dallevex.keke.module.setting;

import static com.dallevex.keke.module.user.FriendsTestSupport.call;
import static com.dallevex.keke.module.user.FriendsTestSupport.tapInDialog;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallevex.MaiMai.GetRelaListReq;
import com.dallevex.MaiMai.GetRelaListRsp;
import com.dallevex.MaiMai.RelationType;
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

/**
 * Blocking from a user's zone, the blacklist screen and unblocking there, against the server
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackListJobsTest {
    /**
     * Seeded uid whose zone is opened and blocked; the blacklist must then show this user's name
     * 老王.
     */
    static final long LAOWANG = 10003;

    long me;

    @Before
    public void setUp() {
        // Signs in before each test and keeps the returned uid as the owner of the relation list
        // asked for at the end.
        me = AppStarter.signedIn();
    }

    @Test
    public void blockFromZone_listedInBlacklist_thenUnblocked() throws Exception {
        UserZoneActivity zone = FriendsTestSupport.openZone(LAOWANG);
        zone.findViewById(R.id.zone_title_right).performClick();
        tapInDialog(zone, "拉黑");
        // Same label twice: the first tap picks the entry in the zone's menu dialog, and the
        // second taps it in whatever dialog shows 拉黑 after that.
        tapInDialog(zone, "拉黑");
        assertTrue(AppStarter.waitUntil(() -> AppStarter.shows(zone, "已拉黑"), 5000));

        BlackListActivity list = (BlackListActivity) AppStarter.start(
                new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class));
        assertTrue(AppStarter.waitUntil(() -> AppStarter.shows(list, "老王"), 5000));
        // Clicks the first row, which must be the one blocked user, so that its 删除 dialog opens.
        list.listView.getChildAt(0).performClick();
        tapInDialog(list, "删除");
        assertTrue(AppStarter.waitUntil(() -> AppStarter.shows(list, "黑名单里还没有人"), 5000));
        // Asks the server for this user's ban relations as a client would, so the check does not
        // rest on the screen alone.
        GetRelaListRsp blocked = call("getRelaList", new GetRelaListReq(UserIdBuilder.buildUserId(), me,
                RelationType.BAN_CODE, 0, 20), new GetRelaListRsp());
        // An empty list shows that the unblock reached the server and did not only change the
        // screen.
        assertTrue(blocked.vInfos.isEmpty());
    }
}
