package com.dallevex.keke.module.chatroom;

import static com.dallevex.keke.module.chatroom.RoomTestSupport.enter;
import static com.dallevex.keke.module.chatroom.RoomTestSupport.host;
import static com.dallevex.keke.module.chatroom.RoomTestSupport.lastToast;
import static com.dallevex.keke.module.chatroom.RoomTestSupport.shows;
import static com.dallevex.keke.module.chatroom.RoomTestSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.dallevex.MaiMai.GetRoomInfoReq;
import com.dallevex.MaiMai.GetRoomInfoRsp;
import com.dallevex.MaiMai.OnRoomSeatReq;
import com.dallevex.MaiMai.OnRoomSeatRsp;
import com.dallevex.MaiMai.SendGiftReq;
import com.dallevex.MaiMai.SendGiftRsp;
import com.dallevex.MaiMai.SendMessageReq;
import com.dallevex.MaiMai.SendMessageRsp;
import com.dallevex.keke.AppStarter;
import com.dallevex.keke.R;
import com.dallevex.keke.module.chatroom.dialogs.EnterRoomPasswordDialog;
import com.dallevex.keke.module.chatroom.widge.ChatSeatView;
import com.dallevex.keke.module.gifs.widget.GiftViewLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The room's jobs, each from the room's entry (RoomController.enterRoom) against the server
 * replacement; another user, where a job needs one, is a second client of the same server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ChatRoomJobsTest {
    static final long OWNER = 10001;
    static final long ADMIN = 10002;

    FragmentActivity host;
    long me;

    @Before
    public void setUp() {
        me = RoomTestSupport.setUpOnce();
        host = host();
    }

    private ChatSeatView seat(ChatRoomActivity room, int index) {
        int[] ids = {R.id.view_chat_seat_1, R.id.view_chat_seat_2, R.id.view_chat_seat_3, R.id.view_chat_seat_4,
                R.id.view_chat_seat_5, R.id.view_chat_seat_6, R.id.view_chat_seat_7, R.id.view_chat_seat_8};
        return (ChatSeatView) room.findViewById(ids[index]);
    }

    @Test
    public void enterRoom_showsOwnerSeatsOnlineCountAndNotice() throws Exception {
        try (OtherClient owner = new OtherClient(OWNER)) {
            owner.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            assertTrue(shows(room, "晚风"));
            assertTrue(shows(room, "上麦请先报段位"));
            assertTrue(AppStarter.waitUntil(() -> shows(room, "在线: ") && !shows(room, "在线: 0"), 5000));
            // seat 8 is closed in this room: its seat shows the lock
            assertEquals(1, seat(room, 7).seatState);
        }
    }

    @Test
    public void lockedRoom_asksItsPassword_thenEnters() {
        RoomController.enterRoom(host, ADMIN);
        assertTrue(AppStarter.waitUntil(() -> host.getSupportFragmentManager()
                .findFragmentByTag(EnterRoomPasswordDialog.class.getName()) != null, 5000));
        EnterRoomPasswordDialog dialog = (EnterRoomPasswordDialog) host.getSupportFragmentManager()
                .findFragmentByTag(EnterRoomPasswordDialog.class.getName());
        AppStarter.run(200);
        ((EditText) dialog.getDialog().findViewById(R.id.enter_room_pwd)).setText("2468");
        ChatRoomActivity room = RoomTestSupport.awaitRoom();
        assertEquals(ADMIN, room.mRoomId);
        assertTrue(AppStarter.waitUntil(() -> shows(room, "点歌请送花"), 3000));
    }

    @Test
    public void takeSeatAndLeaveIt_seenByAnotherUser() throws Exception {
        try (OtherClient other = new OtherClient(ADMIN)) {
            other.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            seat(room, 0).onClick();
            assertTrue(AppStarter.waitUntil(() -> seat(room, 0).seatInfo.getUserId() == me, 5000));
            assertTrue(AppStarter.waitUntil(() -> other.pushes.contains(1103), 3000));
            assertTrue(RoomController.isSelfOnSeat());

            seat(room, 0).onClick();
            tapInDialog(room, "下麦旁听");
            assertTrue(AppStarter.waitUntil(() -> seat(room, 0).isEmpty(), 5000));
            assertFalse(RoomController.isSelfOnSeat());
        }
    }

    @Test
    public void anotherUserTakesASeat_mySeatViewShowsIt() throws Exception {
        try (OtherClient other = new OtherClient(ADMIN)) {
            other.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            OnRoomSeatRsp rsp = other.call("onRoomSeat", new OnRoomSeatReq(other.userId(), 0, 2), new OnRoomSeatRsp());
            assertEquals(0, rsp.eCode);
            assertTrue(AppStarter.waitUntil(() -> shows(seat(room, 2), "小鹿"), 5000));
        }
    }

    @Test
    public void ownerLocksASeatAndKicksAGuest() throws Exception {
        ChatRoomActivity room = enter(host, me);
        try (OtherClient guest = OtherClient.newUser(30001 + me % 1000, "路人甲")) {
            guest.enter(me, null);
            guest.call("onRoomSeat", new OnRoomSeatReq(guest.userId(), 0, 1), new OnRoomSeatRsp());
            assertTrue(AppStarter.waitUntil(() -> shows(seat(room, 1), "路人甲"), 5000));

            seat(room, 3).onClick();
            tapInDialog(room, "封闭此座位");
            assertTrue(AppStarter.waitUntil(() -> seat(room, 3).seatState == 1, 5000));

            seat(room, 1).onClick();
            tapInDialog(room, "请出房间");
            assertTrue(AppStarter.waitUntil(() -> guest.pushes.contains(1108), 5000));
            assertTrue(AppStarter.waitUntil(() -> seat(room, 1).isEmpty(), 5000));
        }
    }

    @Test
    public void ownerLocksAndUnlocksTheRoomWithAFourDigitPassword() throws Exception {
        ChatRoomActivity room = enter(host, me);
        room.findViewById(R.id.chat_room_more).performClick();
        tapInDialog(room, "房间加锁");
        AppStarter.run(300);
        EditText input = (EditText) RoomTestSupport.dialogViews(room).get(0).findViewById(R.id.lock_room_pwd);
        input.setText("1357");
        RoomTestSupport.dialogViews(room).get(0).findViewById(R.id.lock_room_lock).performClick();
        try (OtherClient probe = new OtherClient(10003)) {
            assertTrue(AppStarter.waitUntil(() -> room.mRoomInfo.bLocked, 5000));
            GetRoomInfoRsp info = probe.call("getRoomInfo", new GetRoomInfoReq(probe.userId(), me), new GetRoomInfoRsp());
            assertTrue(info.tRoomInfo.bLocked);

            // and unlocks it again
            AppStarter.run(1100);
            room.findViewById(R.id.chat_room_more).performClick();
            tapInDialog(room, "房间解锁");
            assertTrue(AppStarter.waitUntil(() -> !room.mRoomInfo.bLocked, 5000));
            info = probe.call("getRoomInfo", new GetRoomInfoReq(probe.userId(), me), new GetRoomInfoRsp());
            assertFalse(info.tRoomInfo.bLocked);
        }
    }

    @Test
    public void editNotice_savesIt_andRefusesSensitiveText() {
        ChatRoomActivity room = enter(host, me);
        room.findViewById(R.id.chat_room_notice).performClick();
        EditText edit = (EditText) room.findViewById(R.id.chat_room_edit_notice);
        edit.setText("fuck 今晚开黑");
        room.findViewById(R.id.chat_room_edit_notice_save).performClick();
        assertTrue(AppStarter.waitUntil(() -> "房间公告包含敏感信息，上传失败，请修改或稍后重试".equals(lastToast()), 5000));

        AppStarter.run(1100);
        room.findViewById(R.id.chat_room_notice).performClick();
        edit.setText("今晚开黑");
        room.findViewById(R.id.chat_room_edit_notice_save).performClick();
        assertTrue(AppStarter.waitUntil(() -> "编辑成功".equals(lastToast()), 5000));
    }

    @Test
    public void onlineUserList_listsTheRoomsUsers() throws Exception {
        try (OtherClient other = new OtherClient(ADMIN)) {
            other.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            AppStarter.run(1100);
            room.findViewById(R.id.chat_room_num_rl).performClick();
            assertTrue(AppStarter.waitUntil(() -> RoomTestSupport.dialogViews(room).stream()
                    .anyMatch(v -> shows(v, "小鹿")), 5000));
        }
    }

    @Test
    public void sendGift_shortBalanceIsRefused_andAReceivedGiftIsShown() throws Exception {
        try (OtherClient owner = new OtherClient(OWNER)) {
            owner.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            // a gift from the owner to me: my screen plays it and tells who gave what
            GiftViewLayout gifts = (GiftViewLayout) room.findViewById(R.id.chat_room_gift_layout);
            final int[] played = new int[1];
            gifts.setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    played[0]++;
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
            SendGiftRsp sent = owner.call("sendGift", new SendGiftReq(owner.userId(), me, 2, 10, 660, OWNER), new SendGiftRsp());
            assertEquals(0, sent.eCode);
            assertTrue(AppStarter.waitUntil(() -> played[0] > 0 && shows(room, "赠送给"), 8000));

            // my own balance is 0: the server refuses and the app says so
            com.duowan.ark.Ark.send(new com.dallevex.keke.module.gifs.GiftEvents.SendGiftEvent(2, 1, OWNER, OWNER));
            assertTrue(AppStarter.waitUntil(() -> "支付失败".equals(lastToast()), 5000));
        }
    }

    @Test
    public void expression_refusedOffASeat() {
        ChatRoomActivity room = enter(host, OWNER);
        BarrageFragment barrage = (BarrageFragment) room.getSupportFragmentManager().findFragmentById(R.id.chat_msg_fragment);
        barrage.getView().findViewById(R.id.emotion_expression).performClick();
        assertEquals("您还没上座，无法发送表情~", lastToast());
    }

    @Test
    public void textMessages_mineAndOthersReachTheMessageList() throws Exception {
        try (OtherClient other = new OtherClient(ADMIN)) {
            other.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            BarrageFragment barrage = (BarrageFragment) room.getSupportFragmentManager().findFragmentById(R.id.chat_msg_fragment);
            barrage.inputEditText.setText("大家好");
            barrage.getView().findViewById(R.id.emotion_send).performClick();
            assertTrue(AppStarter.waitUntil(() -> shows(barrage.getView(), "大家好"), 5000));

            SendMessageReq req = new SendMessageReq();
            req.tId = other.userId();
            req.sContent = "欢迎欢迎";
            other.call("sendMessage", req, new SendMessageRsp());
            assertTrue(AppStarter.waitUntil(() -> shows(barrage.getView(), "欢迎欢迎"), 5000));
        }
    }

    @Test
    public void micToggle_inMyOwnRoom_closesAndReopensMyVoice() {
        ChatRoomActivity room = enter(host, me);
        BarrageFragment barrage = (BarrageFragment) room.getSupportFragmentManager().findFragmentById(R.id.chat_msg_fragment);
        assertTrue(AppStarter.waitUntil(() -> barrage.micStatus == BarrageFragment.MIC_OPEN, 5000));
        barrage.getView().findViewById(R.id.emotion_mic).performClick();
        assertEquals(BarrageFragment.MIC_DISABLED, barrage.micStatus);
        barrage.getView().findViewById(R.id.emotion_mic).performClick();
        assertEquals(BarrageFragment.MIC_OPEN, barrage.micStatus);
    }

    @Test
    public void ownerPullsAGuestOntoASeat() throws Exception {
        ChatRoomActivity room = enter(host, me);
        try (OtherClient guest = new OtherClient(10003)) {
            guest.enter(me, null);
            AppStarter.run(300);
            seat(room, 4).onClick();
            tapInDialog(room, "抱用户上麦");
            assertTrue(AppStarter.waitUntil(() -> RoomTestSupport.dialogViews(room).stream()
                    .anyMatch(v -> shows(v, "老王")), 5000));
            tapInDialog(room, "老王");
            assertTrue(AppStarter.waitUntil(() -> shows(seat(room, 4), "老王"), 5000));
            assertTrue(guest.pushes.contains(1103));
        }
    }

    @Test
    public void userManager_makesAGuestAnAdmin() throws Exception {
        ChatRoomActivity room = enter(host, me);
        try (OtherClient guest = new OtherClient(10003)) {
            guest.enter(me, null);
            AppStarter.run(1100);
            room.findViewById(R.id.chat_room_more).performClick();
            tapInDialog(room, "用户管理");
            android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            FragmentActivity manager = (FragmentActivity) AppStarter.start(next);
            AppStarter.run(500);
            RoomTestSupport.find(manager.getWindow().getDecorView(), "添加管理员").performClick();
            assertTrue(AppStarter.waitUntil(() -> RoomTestSupport.dialogViews(manager).stream()
                    .anyMatch(v -> shows(v, "老王")), 5000));
            tapInDialog(manager, "老王");
            assertTrue(AppStarter.waitUntil(() -> guest.pushes.contains(1100), 5000));
            assertTrue(AppStarter.waitUntil(() -> RoomController.isAdmin(room.mRoomInfo, 10003), 5000));
        }
    }

    @Test
    public void teamCall_postsTheTeamTextWithTheRoomLink() {
        ChatRoomActivity room = enter(host, me);
        BarrageFragment barrage = (BarrageFragment) room.getSupportFragmentManager().findFragmentById(R.id.chat_msg_fragment);
        barrage.getView().findViewById(R.id.emotion_team).performClick();
        AppStarter.run(300);
        View dialog = RoomTestSupport.dialogViews(room).get(0);
        ((EditText) dialog.findViewById(R.id.text_edit)).setText("来人五排");
        dialog.findViewById(R.id.btn_postive).performClick();
        assertTrue(AppStarter.waitUntil(() -> shows(barrage.getView(), "来人五排"), 5000));
    }

    @Test
    public void reportRoom_sendsTheReason() {
        ChatRoomActivity room = enter(host, OWNER);
        AppStarter.run(1100);
        room.findViewById(R.id.chat_room_more).performClick();
        tapInDialog(room, "举报房间");
        AppStarter.run(300);
        EditText reason = RoomTestSupport.findEdit(RoomTestSupport.dialogViews(room).get(0));
        reason.setText("刷屏广告");
        tapInDialog(room, "确认");
        assertTrue(AppStarter.waitUntil(() -> "举报成功".equals(lastToast()), 5000));
    }

    @Test
    public void shareRoom_opensTheShareDialog() {
        ChatRoomActivity room = enter(host, OWNER);
        room.findViewById(R.id.chat_room_share).performClick();
        AppStarter.run(300);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leaveRoom_leavesTheTopicAndTheChannel() throws Exception {
        try (OtherClient owner = new OtherClient(OWNER)) {
            owner.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            AppStarter.run(1100);
            room.findViewById(R.id.chat_room_more).performClick();
            tapInDialog(room, "离开房间");
            assertTrue(room.isFinishing());
            assertTrue(AppStarter.waitUntil(() -> owner.pushes.contains(1107), 5000));
            assertTrue(AppStarter.waitUntil(() -> com.dallevex.keke.opencall.AudioEngineManager.getInstance()
                    .getEngineConfig2().mChannel == null, 5000));
        }
    }
}
