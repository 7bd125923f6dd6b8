/*
 * Drives the chat room's features through its UI against the local server. Each test enters a room
 * from the host activity prepared in setUp, acts by clicks and dialog taps, then polls with
 * AppStarter.waitUntil until the result shows. The result may appear in the room's views, in the
 * push uris an OtherClient collected, or in what the server returns to a probe client. OtherClient
 * instances sit in try-with-resources so their websocket closes even when an assertion fails, and
 * tearDown closes the room after every test. Rooms are addressed by their owner's uid: me is the
 * signed-in user's own room, where that user is owner.
 */
package com.dallevex.keke.module.chatroom;

import static com.dallevex.keke.module.chatroom.RoomTestSupport.enter;
import static com.dallevex.keke.module.chatroom.RoomTestSupport.host;
import static com.dallevex.keke.module.chatroom.RoomTestSupport.lastToast;
import static com.dallevex.keke.module.chatroom.RoomTestSupport.shows;
import static com.dallevex.keke.module.chatroom.RoomTestSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.dallevex.MaiMai.ChangeRoomTypeReq;
import com.dallevex.MaiMai.ChangeRoomTypeRsp;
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
import com.dallevex.keke.activity.main.HomePageActivity;
import com.dallevex.keke.chatui.ui.activity.FullImageActivity;
import com.dallevex.keke.module.chatroom.dialogs.EnterRoomPasswordDialog;
import com.dallevex.keke.module.chatroom.widge.ChatSeatView;
import com.dallevex.keke.module.expression.Expression;
import com.dallevex.keke.module.expression.ExpressionRegistry;
import com.dallevex.keke.module.gifs.widget.GiftViewLayout;
import com.dallevex.keke.module.wallet.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import tv.master.module.im.ImPeer;
import tv.master.module.im.tim.ImLoginManager;

/**
 * The room's jobs, each from the room's entry (RoomController.enterRoom) against the server
 * replacement; another user, where a job needs one, is a second client of the same server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ChatRoomJobsTest {
    /**
     * Fixed uids that double as room ids. OWNER's room is entered as a guest, and ADMIN's room is
     * the one locked with a password.
     */
    static final long OWNER = 10001;
    static final long ADMIN = 10002;

    FragmentActivity host;
    long me;

    @Before
    public void setUp() {
        // setUpOnce returns the signed-in user's uid, which is also the id of that user's own
        // room.
        me = RoomTestSupport.setUpOnce();
        host = host();
    }

    @After
    public void tearDown() {
        // Closing the room after every test keeps the next enter from meeting the previous room.
        RoomTestSupport.closeRoom();
    }

    /**
     * The fragment holding the room's message list and input bar, including the gift, expression,
     * mic and send buttons.
     */
    private BarrageFragment barrage(ChatRoomActivity room) {
        return (BarrageFragment) room.getSupportFragmentManager().findFragmentById(R.id.chat_msg_fragment);
    }

    /**
     * Maps seat index 0 to 7 onto the eight seat view ids, so index 7 is seat 8. An index outside
     * 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    private ChatSeatView seat(ChatRoomActivity room, int index) {
        int[] ids = {R.id.view_chat_seat_1, R.id.view_chat_seat_2, R.id.view_chat_seat_3, R.id.view_chat_seat_4,
                R.id.view_chat_seat_5, R.id.view_chat_seat_6, R.id.view_chat_seat_7, R.id.view_chat_seat_8};
        return (ChatSeatView) room.findViewById(ids[index]);
    }

    @Test
    public void enterRoom_showsOwnerSeatsOnlineCountAndNotice() throws Exception {
        // The owner's client enters before me, so the online count is above zero when it is read.
        try (OtherClient owner = new OtherClient(OWNER)) {
            owner.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            assertTrue(shows(room, "晚风"));
            assertTrue(shows(room, "上麦请先报段位"));
            // Polls until the count label has appeared and no longer reads zero.
            assertTrue(AppStarter.waitUntil(() -> shows(room, "在线: ") && !shows(room, "在线: 0"), 5000));
            // seat 8 is closed in this room: its seat shows the lock
            assertEquals(1, seat(room, 7).seatState);
        }
    }

    @Test
    public void lockedRoom_asksItsPassword_thenEnters() {
        // The room is locked, so entering does not open it at once. It first puts
        // EnterRoomPasswordDialog on the host's fragment manager, under the class name as tag.
        RoomController.enterRoom(host, ADMIN);
        assertTrue(AppStarter.waitUntil(() -> host.getSupportFragmentManager()
                .findFragmentByTag(EnterRoomPasswordDialog.class.getName()) != null, 5000));
        EnterRoomPasswordDialog dialog = (EnterRoomPasswordDialog) host.getSupportFragmentManager()
                .findFragmentByTag(EnterRoomPasswordDialog.class.getName());
        // The 200 ms pause lets the dialog build its views before the digits are typed. No button
        // is clicked afterwards: awaitRoom expects the room to open from the typed four digits
        // alone.
        AppStarter.run(200);
        ((EditText) dialog.getDialog().findViewById(R.id.enter_room_pwd)).setText("2468");
        ChatRoomActivity room = RoomTestSupport.awaitRoom();
        assertEquals(ADMIN, room.mRoomId);
        assertTrue(AppStarter.waitUntil(() -> shows(room, "点歌请送花"), 3000));
    }

    @Test
    public void takeSeatAndLeaveIt_seenByAnotherUser() throws Exception {
        // ADMIN acts here as a second user inside OWNER's room, watching for pushes.
        try (OtherClient other = new OtherClient(ADMIN)) {
            other.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            // Tapping an empty seat takes it without a dialog. The wait checks the seat's info
            // until it holds my uid.
            seat(room, 0).onClick();
            assertTrue(AppStarter.waitUntil(() -> seat(room, 0).seatInfo.getUserId() == me, 5000));
            // 1103 is the push uri the other user receives when a seat is taken;
            // ownerPullsAGuestOntoASeat checks it too.
            assertTrue(AppStarter.waitUntil(() -> other.pushes.contains(1103), 3000));
            assertTrue(RoomController.isSelfOnSeat());

            seat(room, 0).onClick();
            // Tapping my own seat opens its menu, where this option leaves the seat.
            tapInDialog(room, "下麦旁听");
            assertTrue(AppStarter.waitUntil(() -> seat(room, 0).isEmpty(), 5000));
            assertFalse(RoomController.isSelfOnSeat());
            // moving oneself is no move by another: no 您已被抱上麦 / 您已被抱下麦
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> shows(d.getWindow().getDecorView(), "您已被抱")));
        }
    }

    @Test
    public void anotherUserTakesASeat_mySeatViewShowsIt() throws Exception {
        try (OtherClient other = new OtherClient(ADMIN)) {
            other.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            // The other user takes seat index 2 by calling the server directly, not through the
            // UI. eCode 0 means the server accepted it, and the name then shows on seat view index
            // 2.
            OnRoomSeatRsp rsp = other.call("onRoomSeat", new OnRoomSeatReq(other.userId(), 0, 2), new OnRoomSeatRsp());
            assertEquals(0, rsp.eCode);
            assertTrue(AppStarter.waitUntil(() -> shows(seat(room, 2), "小鹿"), 5000));
        }
    }

    @Test
    public void ownerLocksAndUnlocksASeatAndKicksAGuest() throws Exception {
        // A real HomePageActivity sits under the room, so the float bubble can be looked for on it
        // after the room is left. It is paused and stopped while the room is in front.
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        ChatRoomActivity room = enter(home.get(), me);
        home.pause().stop();
        // The guest uid depends on me: for example, me = 10005 gives 30001 + 5 = 30006. newUser
        // signs the guest in once under that nick before it enters.
        try (OtherClient guest = OtherClient.newUser(30001 + me % 1000, "路人甲")) {
            guest.enter(me, null);
            guest.call("onRoomSeat", new OnRoomSeatReq(guest.userId(), 0, 1), new OnRoomSeatRsp());
            assertTrue(AppStarter.waitUntil(() -> shows(seat(room, 1), "路人甲"), 5000));

            seat(room, 3).onClick();
            tapInDialog(room, "封闭此座位");
            // seatState 1 is the locked seat and 0 the open one, so the two waits follow the lock
            // and then the unlock.
            assertTrue(AppStarter.waitUntil(() -> seat(room, 3).seatState == 1, 5000));
            seat(room, 3).onClick();
            tapInDialog(room, "解封此座位");
            assertTrue(AppStarter.waitUntil(() -> seat(room, 3).seatState == 0, 5000));

            seat(room, 1).onClick();
            tapInDialog(room, "请出房间");
            // 1108 is the push the kicked guest receives. The seat view then empties.
            assertTrue(AppStarter.waitUntil(() -> guest.pushes.contains(1108), 5000));
            assertTrue(AppStarter.waitUntil(() -> seat(room, 1).isEmpty(), 5000));
            // the owner is still in the room: leaving it by back leaves its bubble on the screen below
            room.onBackPressed();
            // Back leaves the room finishing, and closeRoom clears it away before home is brought
            // back to the front.
            RoomTestSupport.closeRoom();
            home.restart().resume();
            View bubble = home.get().findViewById(R.id.float_id);
            assertTrue("the room's bubble", bubble != null && bubble.isShown());
            // Home is destroyed here because it was built by this test, not by setUp.
            home.pause().stop().destroy();
        }
    }

    @Test
    public void ownerForbidsAndAllowsSpeakingOnASeat() throws Exception {
        ChatRoomActivity room = enter(host, me);
        // Same pattern as the lock test, with its own uid range: me = 10005 gives guest 35006.
        try (OtherClient guest = OtherClient.newUser(35001 + me % 1000, "路人乙")) {
            guest.enter(me, null);
            guest.call("onRoomSeat", new OnRoomSeatReq(guest.userId(), 0, 2), new OnRoomSeatRsp());
            assertTrue(AppStarter.waitUntil(() -> shows(seat(room, 2), "路人乙"), 5000));

            seat(room, 2).onClick();
            tapInDialog(room, "禁止发言");
            // micState 1 means speaking is forbidden on that seat, and the guest gets push 1101.
            // Allowing speaking sets micState back to 0.
            assertTrue(AppStarter.waitUntil(() -> seat(room, 2).seatInfo.getMicState() == 1, 5000));
            assertTrue(guest.pushes.contains(1101));

            seat(room, 2).onClick();
            tapInDialog(room, "允许发言");
            assertTrue(AppStarter.waitUntil(() -> seat(room, 2).seatInfo.getMicState() == 0, 5000));
        }
    }

    @Test
    public void editRoomProfile_changesTheNameAndTheTypeTag() throws Exception {
        ChatRoomActivity room = enter(host, me);
        // 1100 ms pass before the more button is tapped, as in every test here that opens that
        // menu.
        AppStarter.run(1100);
        room.findViewById(R.id.chat_room_more).performClick();
        tapInDialog(room, "编辑房间资料");
        AppStarter.run(300);
        // Of the open dialogs, the profile editor is the one that contains the type-tag view
        // tv_lable. get() throws if no such dialog is open.
        View dialog = RoomTestSupport.dialogViews(room).stream()
                .filter(v -> v.findViewById(R.id.tv_lable) != null).findFirst().get();
        ((EditText) dialog.findViewById(R.id.text_edit)).setText("周末五排");
        dialog.findViewById(R.id.tv_lable).performClick();
        // Picking this tag is expected to set eType 3, which is checked both in the room's info
        // and on the server.
        tapInDialog(room, "英雄联盟");
        dialog.findViewById(R.id.text_save).performClick();

        assertTrue(AppStarter.waitUntil(() -> shows(room, "周末五排") && room.mRoomInfo.eType == 3, 5000));
        // A separate probe user reads the room from the server, so the check does not rest on the
        // room's own mRoomInfo copy.
        try (OtherClient probe = new OtherClient(10003)) {
            GetRoomInfoRsp info = probe.call("getRoomInfo", new GetRoomInfoReq(probe.userId(), me), new GetRoomInfoRsp());
            assertEquals("周末五排", info.tRoomInfo.sName);
            assertEquals(3, info.tRoomInfo.eType);
        }
    }

    @Test
    public void ownerLocksAndUnlocksTheRoomWithAFourDigitPassword() throws Exception {
        ChatRoomActivity room = enter(host, me);
        room.findViewById(R.id.chat_room_more).performClick();
        tapInDialog(room, "房间加锁");
        AppStarter.run(300);
        // The first dialog view is taken as the lock dialog opened by the tap above.
        EditText input = (EditText) RoomTestSupport.dialogViews(room).get(0).findViewById(R.id.lock_room_pwd);
        input.setText("1357");
        RoomTestSupport.dialogViews(room).get(0).findViewById(R.id.lock_room_lock).performClick();
        try (OtherClient probe = new OtherClient(10003)) {
            // The lock is checked first in the room's own info, then on the server through the
            // probe.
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
        // Text with a word the server refuses. Saving it brings the sensitive-text toast, and
        // saving clean text afterwards brings the success toast.
        edit.setText("fuck 今晚开黑");
        room.findViewById(R.id.chat_room_edit_notice_save).performClick();
        assertTrue(AppStarter.waitUntil(() -> "房间公告包含敏感信息，上传失败，请修改或稍后重试".equals(lastToast()), 5000));

        // The notice editor is opened again after 1100 ms, before the clean text is saved.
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
            // A counter of child views added to the gift layout. A played gift adds at least one
            // view, which makes the count above zero.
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
            // The owner sends me a gift through the server. eCode 0 means it went through, and my
            // screen then plays it and shows the 赠送给 line.
            SendGiftRsp sent = owner.call("sendGift", new SendGiftReq(owner.userId(), me, 2, 10, 660, OWNER), new SendGiftRsp());
            assertEquals(0, sent.eCode);
            assertTrue(AppStarter.waitUntil(() -> played[0] > 0 && shows(room, "赠送给"), 8000));

            // my own balance is 0: the gift panel sends, the server refuses, and the panel offers a recharge
            BarrageFragment barrage = barrage(room);
            barrage.getView().findViewById(R.id.emotion_gift).performClick();
            // The gift panel is the latest dialog once the gift button is tapped. It is kept so
            // the same panel can be checked after it is reopened.
            android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(AppStarter.waitUntil(() -> shows(panel.getWindow().getDecorView(), "送给 晚风")
                    && RoomTestSupport.first(panel.getWindow().getDecorView(), GridView.class) != null, 5000));
            GridView page = RoomTestSupport.first(panel.getWindow().getDecorView(), GridView.class);
            // Selects the first gift on the panel's first page. The 500 ms run lets the selection
            // settle before sending.
            page.performItemClick(page.getChildAt(0), 0, 0);
            AppStarter.run(500);
            panel.findViewById(R.id.dialog_gift_send).performClick();
            // My balance is 0, so the server refuses the payment and the app shows 支付失败.
            assertTrue(AppStarter.waitUntil(() -> "支付失败".equals(lastToast()), 5000));
            barrage.getView().findViewById(R.id.emotion_gift).performClick();
            assertTrue(panel.isShowing());
            panel.findViewById(R.id.dialog_gift_recharge).performClick();
            // The recharge button starts RechargeActivity, read from the next activity the
            // application was asked to start.
            assertEquals(RechargeActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void expression_refusedOffASeat() {
        ChatRoomActivity room = enter(host, OWNER);
        BarrageFragment barrage = barrage(room);
        barrage.getView().findViewById(R.id.emotion_expression).performClick();
        assertEquals("您还没上座，无法发送表情~", lastToast());
    }

    @Test
    public void expressionFromMySeat_showsItsResultOnTheSeat() throws Exception {
        ChatRoomActivity room = enter(host, me);
        try (OtherClient guest = new OtherClient(ADMIN)) {
            guest.enter(me, null);
            BarrageFragment barrage = barrage(room);
            barrage.getView().findViewById(R.id.emotion_expression).performClick();
            AppStarter.run(300);
            // the die, on the panel's first page
            Expression die = ExpressionRegistry.expressionMap.get(1);
            GridView page = RoomTestSupport.first(barrage.emotionDialog.getWindow().getDecorView(), GridView.class);
            page.performItemClick(null, ExpressionRegistry.expressionList.indexOf(die), 0);

            // 1200 is the push the other user in my room receives for the expression.
            assertTrue(AppStarter.waitUntil(() -> guest.pushes.contains(1200), 5000));
            // the owner's seat plays the throw, then stays on the face thrown
            ImageView shown = (ImageView) room.findViewById(R.id.chat_room_seat_admin).findViewById(R.id.chat_room_expression);
            // Passes once the seat's image is visible and its drawable was created from one of the
            // die's frame resource ids.
            assertTrue(AppStarter.waitUntil(() -> shown.getVisibility() == View.VISIBLE && shown.getDrawable() != null
                    && java.util.Arrays.stream(die.frames).anyMatch(f -> f == shadowOf(shown.getDrawable()).getCreatedFromResId()), 8000));
        }
    }

    @Test
    public void textMessages_mineAndOthersReachTheMessageList() throws Exception {
        try (OtherClient other = new OtherClient(ADMIN)) {
            other.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            BarrageFragment barrage = barrage(room);
            // My own message shows in my list, and a message sent by the other user through the
            // server shows there too.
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
    public void imageMessage_isPickedUploadedAndShownToTheRoom() throws Exception {
        try (OtherClient other = new OtherClient(ADMIN)) {
            other.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            // galleryInstalled gives the photo pick an activity to handle it.
            AppStarter.galleryInstalled();
            BarrageFragment barrage = barrage(room);
            barrage.getView().findViewById(R.id.emotion_add).performClick();
            AppStarter.run(300);
            barrage.getView().findViewById(R.id.chat_function_photo).performClick();

            // The 8×8 blue PNG is written before the result is delivered, so the app can read the
            // file the returned uri points to.
            File picture = new File(room.getCacheDir(), "picked.png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The intent the app started for a result is answered with RESULT_OK and the file's
            // uri, as a gallery pick would be.
            Intent asked = shadowOf(room).getNextStartedActivityForResult().intent;
            shadowOf(room).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

            assertTrue(AppStarter.waitUntil(() -> shows(barrage.getView(), "发来一张图片"), 8000));
            // 2000 is the push the other user in the room receives for the image message. Tapping
            // the message then opens FullImageActivity.
            assertTrue(other.pushes.contains(2000));
            RoomTestSupport.find(barrage.getView(), "发来一张图片").performClick();
            Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        }
    }

    @Test
    public void firstVisit_greetsTheAbsentOwnerThroughIm() throws Exception {
        // The owner's uid depends on me: for example, me = 10001 gives 40001 + 1 = 40002.
        long ownerUid = 40001 + me % 1000;
        try (OtherClient owner = OtherClient.newUser(ownerUid, "阿星")) {
            // a chat room: the server's greeting texts name this type
            owner.call("changeRoomType", new ChangeRoomTypeReq(owner.userId(), 4, ownerUid), new ChangeRoomTypeRsp());
            ImPeer peer = new ImPeer(ownerUid).login();
            assertTrue(AppStarter.waitUntil(ImLoginManager::isLoggedIn, 10000));
            ChatRoomActivity room = enter(host, ownerUid);
            // On this first visit the room shows ChatMeetDialog, and its 打个招呼 button sends the
            // greeting.
            assertTrue(AppStarter.waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag("ChatMeetDialog") != null, 5000));
            tapInDialog(room, "打个招呼");
            // The owner's IM peer must receive a text message equal to the greeting.
            assertTrue(AppStarter.waitUntil(() -> peer.received.stream()
                    .anyMatch(m -> "你好呀，在房间等你来聊".equals(ImPeer.textOf(m))), 5000));
        }
    }

    @Test
    public void micToggle_inMyOwnRoom_closesAndReopensMyVoice() {
        ChatRoomActivity room = enter(host, me);
        BarrageFragment barrage = barrage(room);
        // In my own room the mic starts open. Each tap then switches it synchronously, so the
        // state is checked right after each click with no wait.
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
            // The 300 ms run lets the guest's arrival reach the room before the seat menu is
            // opened.
            AppStarter.run(300);
            seat(room, 4).onClick();
            tapInDialog(room, "抱用户上麦");
            assertTrue(AppStarter.waitUntil(() -> RoomTestSupport.dialogViews(room).stream()
                    .anyMatch(v -> shows(v, "老王")), 5000));
            // The user list names uid 10003 as 老王. Choosing 老王 puts that user on seat index 4, and
            // the guest gets push 1103.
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
            // The user manager opens as a new activity, which is read from the application's next
            // started intent and started by hand with AppStarter.start.
            android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            FragmentActivity manager = (FragmentActivity) AppStarter.start(next);
            AppStarter.run(500);
            RoomTestSupport.find(manager.getWindow().getDecorView(), "添加管理员").performClick();
            assertTrue(AppStarter.waitUntil(() -> RoomTestSupport.dialogViews(manager).stream()
                    .anyMatch(v -> shows(v, "老王")), 5000));
            tapInDialog(manager, "老王");
            // 1100 is the push the guest receives when made an admin. The room's info then lists
            // 10003 as an admin.
            assertTrue(AppStarter.waitUntil(() -> guest.pushes.contains(1100), 5000));
            assertTrue(AppStarter.waitUntil(() -> RoomController.isAdmin(room.mRoomInfo, 10003), 5000));
        }
    }

    @Test
    public void teamCall_postsTheTeamTextWithTheRoomLink() {
        ChatRoomActivity room = enter(host, me);
        BarrageFragment barrage = barrage(room);
        barrage.getView().findViewById(R.id.emotion_team).performClick();
        AppStarter.run(300);
        // The first dialog view is taken as the team-call editor. The posted text shows in the
        // message list.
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
        // The reason box is the first EditText in the report dialog.
        EditText reason = RoomTestSupport.first(RoomTestSupport.dialogViews(room).get(0), EditText.class);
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
            // Leaving through the menu finishes the room at once.
            assertTrue(room.isFinishing());
            assertTrue(AppStarter.waitUntil(() -> owner.pushes.contains(1107), 5000));
            assertTrue(AppStarter.waitUntil(() -> com.dallevex.keke.opencall.AudioEngineManager.getInstance()
                    .getEngineConfig().mChannel == null, 5000));
        }
    }

    @Test
    public void floatBubble_showsTheRoomLeftByBack_andATapReturnsToIt() {
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        ChatRoomActivity room = enter(home.get(), OWNER);
        home.pause().stop();
        room.onBackPressed();
        assertTrue(room.isFinishing());
        RoomTestSupport.closeRoom();
        home.restart().resume();
        View bubble = home.get().findViewById(R.id.float_id);
        assertTrue("the bubble with the room's cover", bubble != null && bubble.isShown());

        AppStarter.run(1100);
        // The touch events go to the bubble's parent: a down and an up at the same point, 50 ms
        // apart, make a tap rather than a drag.
        View logo = (View) bubble.getParent();
        logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Home is paused and stopped again because the reopened room comes in front of it.
        home.pause().stop();
        room = RoomTestSupport.awaitRoom();
        // The reopened room is the one left by back: its owner uid is OWNER.
        assertEquals(OWNER, room.mRoomInfo.lUid);

        room.findViewById(R.id.chat_room_more).performClick();
        tapInDialog(room, "离开房间");
        RoomTestSupport.closeRoom();
        home.restart().resume();
        // Leaving through the menu, unlike leaving by back, leaves no bubble on home.
        assertNull("no bubble once the room is left", home.get().findViewById(R.id.float_id));
    }
}
