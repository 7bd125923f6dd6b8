/*
 * Checks the chat settings screen against the server replacement and the peer's IM client.
 * Blocking the peer from the settings switch must make its sends fail and keep them out of the
 * chat, and unblocking lets them through again. A report filed from the settings must be accepted
 * by the server. setUp and tearDown start and stop the server and the peer just as in the chat
 * tests.
 */
package tv.master.module.im.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.module.user.FriendsTestSupport;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.MaiMaiServer;
import tv.master.module.im.ImPeer;
import tv.master.module.im.R;
import tv.master.module.im.ui.chat.ChatActivity;
import tv.master.module.im.ui.report.IMReportActivity;

/**
 * The chat's settings: blocking a user (on the server and in IM) stops their messages until
 * unblocked, and a chat is reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ImSettingJobsTest {
    /**
     * The peer's id, used in the route so the chat opened is with the peer.
     */
    static final long XIAOLU = 10002;

    String me;
    ImPeer peer;

    @Before
    public void setUp() throws Exception {
        AppStarter.startServer();
        me = ImPeer.signInWithIm();
        peer = new ImPeer(XIAOLU).login();
    }

    @After
    public void tearDown() {
        peer.logout();
        MaiMaiServer.stop();
    }

    @Test
    public void blockingStopsDelivery_untilUnblocked() {
        peer.sendText(me, "在吗");
        ChatActivity chat = openChat();
        assertTrue(AppStarter.waitUntil(() -> AppStarter.shows(chat, "在吗"), 5000));
        IMSettingActivity settings = openSettings(chat);
        // The block switch starts unchecked, since nothing has blocked the peer yet.
        assertFalse(settings.blackItem.getSwitchButton().isChecked());

        settings.blackItem.getSwitchButton().performClick();
        // Blocking must be confirmed in a dialog, by the button labelled 拉黑, before the success
        // toast appears.
        FriendsTestSupport.tapInDialog(settings, "拉黑");
        assertTrue(AppStarter.waitUntil(() -> "加入黑名单成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        AppStarter.run(200);
        peer.sendText(me, "为什么不理我");
        assertTrue(AppStarter.waitUntil(() -> peer.sendResults.size() == 2, 5000));
        // The peer's first send, 在吗, is result 0; its second ends in onError with code 20007.
        assertEquals("20007", peer.sendResults.get(1));
        AppStarter.run(200);
        // The blocked message must also stay out of the open chat.
        assertFalse(AppStarter.shows(chat, "为什么不理我"));

        // Unblocking needs no dialog: one click goes straight to the success toast.
        settings.blackItem.getSwitchButton().performClick();
        assertTrue(AppStarter.waitUntil(() -> "移出黑名单成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        AppStarter.run(200);
        peer.sendText(me, "我又来了");
        assertTrue(AppStarter.waitUntil(() -> AppStarter.shows(chat, "我又来了"), 5000));
        // The third send, after the unblock, succeeds and is shown in the chat.
        assertEquals("ok", peer.sendResults.get(2));

        settings.blackItem.getSwitchButton().performClick();
        FriendsTestSupport.tapInDialog(settings, "拉黑");
        assertTrue(AppStarter.waitUntil(() -> "加入黑名单成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Blocking again after an unblock works the same way and leaves the switch checked.
        assertTrue(settings.blackItem.getSwitchButton().isChecked());
    }

    @Test
    public void aChatIsReportedToTheServer() {
        peer.sendText(me, "加我微信买装备");
        IMSettingActivity settings = openSettings(openChat());
        settings.findViewById(R.id.im_setting_report).performClick();
        IMReportActivity report = (IMReportActivity) AppStarter.next(5000);
        assertTrue(AppStarter.shows(report, "举报聊天"));
        // The report button stays disabled until a reason is picked.
        assertFalse(report.findViewById(R.id.report_btn).isEnabled());

        FriendsTestSupport.tapIn(report.getWindow().getDecorView(), "欺诈广告，垃圾信息");
        ((EditText) report.findViewById(R.id.report_ed)).setText("卖装备");
        // The counter shows 3/100 because 卖装备 is three characters long.
        assertTrue(AppStarter.shows(report, "3/100"));
        report.findViewById(R.id.report_btn).performClick();
        assertTrue(AppStarter.waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A successful report closes the report screen.
        assertTrue(report.isFinishing());
    }

    private ChatActivity openChat() {
        assertTrue(Routers.open(RuntimeEnvironment.getApplication(), "huyakeke://im?identify=" + XIAOLU + "&nickName=小鹿"));
        ChatActivity chat = (ChatActivity) AppStarter.next(5000);
        AppStarter.run(300);
        return chat;
    }

    private static IMSettingActivity openSettings(Activity chat) {
        chat.findViewById(com.dallevex.keke.R.id.comm_right_btn).performClick();
        IMSettingActivity settings = (IMSettingActivity) AppStarter.next(5000);
        // Settings are ready once the peer's nickname is shown.
        assertTrue(AppStarter.waitUntil(() -> AppStarter.shows(settings, "小鹿"), 5000));
        AppStarter.run(200);
        return settings;
    }
}
