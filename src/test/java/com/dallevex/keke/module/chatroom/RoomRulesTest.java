package com.dallevex.keke.module.chatroom;

import static com.dallevex.keke.module.chatroom.RoomTestSupport.dialogViews;
import static com.dallevex.keke.module.chatroom.RoomTestSupport.enter;
import static com.dallevex.keke.module.chatroom.RoomTestSupport.host;
import static com.dallevex.keke.module.chatroom.RoomTestSupport.lastToast;
import static com.dallevex.keke.module.chatroom.RoomTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.MaiMai.EditRelaListRsp;
import com.dallevex.MaiMai.KickRoomUsrReq;
import com.dallevex.MaiMai.KickRoomUsrRsp;
import com.dallevex.MaiMai.OnRoomSeatReq;
import com.dallevex.MaiMai.OnRoomSeatRsp;
import com.dallevex.MaiMai.RelationType;
import com.dallevex.MaiMai.SendGiftReq;
import com.dallevex.MaiMai.SendGiftRsp;
import com.dallevex.keke.AppStarter;
import com.dallevex.keke.R;
import com.dallevex.keke.module.chatroom.widge.ChatSeatView;
import com.dallevex.keke.module.gifs.GiftEvents;
import com.duowan.ark.Ark;
import com.duowan.ark.signal.annotation.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The rules the room's jobs rest on: who may enter, what each role may do with a seat, what a gift costs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class RoomRulesTest {
    /**
     * Another user's uid; the seat and gift tests enter this user's room rather than my own.
     */
    static final long OWNER = 10001;

    FragmentActivity host;
    long me;

    @Before
    public void setUp() {
        // setUpOnce starts the server and signs in only on the first test or after the login is
        // lost, and it resets the enter guard each time. So the same uid comes back here unless
        // the sign-in dropped.
        me = RoomTestSupport.setUpOnce();
        // A fresh plain screen for each test, used only as the context enterRoom starts the room
        // screen from.
        host = host();
    }

    @After
    public void tearDown() {
        // Destroys the room screen this test opened, if any, so the next test does not start with
        // one already open.
        RoomTestSupport.closeRoom();
    }

    @Test
    public void enterCodes_bannedRoomKickAndBlacklistAreRefusedWithTheirMessage() throws Exception {
        // room 10003 is banned for half an hour
        AppStarter.run(1100);
        // Called directly rather than through enter, because no room screen should open, and enter
        // would fail while waiting for one.
        RoomController.enterRoom(host, 10003);
        assertTrue(AppStarter.waitUntil(() -> lastToast() != null && lastToast().startsWith("房间封禁中,将于"), 5000));

        // The owner uid is derived from mine: for me = 123456, 456 * 10 = 4560 gives 24561, and
        // the blacklist block below gets 24562, so the two owners never share a uid.
        try (OtherClient owner = OtherClient.newOwner(20001 + (me % 1000) * 10)) {
            owner.enter(owner.uid, null);
            ChatRoomActivity room = enter(host, owner.uid);
            // Kicks me by uid while my room screen is open; the test then waits for the app's kick
            // toast and for the screen to finish.
            KickRoomUsrRsp kicked = owner.call("kickRoomUsr", new KickRoomUsrReq(owner.userId(), me), new KickRoomUsrRsp());
            assertEquals(0, kicked.eCode);
            assertTrue(AppStarter.waitUntil(() -> "您已被房主踢出房间".equals(lastToast()), 5000));
            assertTrue(AppStarter.waitUntil(room::isFinishing, 5000));

            // The clock runs past the one-second enter guard again; this second enter of the same
            // room must now be refused with a toast different from the kick's own.
            AppStarter.run(1100);
            RoomController.enterRoom(host, owner.uid);
            assertTrue(AppStarter.waitUntil(() -> "你被房主请出房间，请稍后重试".equals(lastToast()), 5000));
        }
        try (OtherClient owner = OtherClient.newOwner(20002 + (me % 1000) * 10)) {
            // Adds me to the owner's list under BAN_CODE; the third argument adds and the fourth
            // removes. No enter comes first, so the refusal rests on the list alone.
            owner.call("editRelaList", new EditRelaListReq(owner.userId(), RelationType.BAN_CODE,
                    new ArrayList<>(Collections.singletonList(me)), new ArrayList<Long>()), new EditRelaListRsp());
            AppStarter.run(1100);
            RoomController.enterRoom(host, owner.uid);
            assertTrue(AppStarter.waitUntil(() -> "你在对方的黑名单中，不能进入房间".equals(lastToast()), 5000));
        }
    }

    @Test
    public void seatPermissions_aGuestOnlyViewsAndGives_theOwnerManages() throws Exception {
        try (OtherClient guest = new OtherClient(10003)) {
            // in someone else's room I am a guest: another guest's seat offers profile and gift only
            guest.enter(OWNER, null);
            // Seats the guest through the server; the test expects that seat to appear on
            // view_chat_seat_2 of my screen.
            guest.call("onRoomSeat", new OnRoomSeatReq(guest.userId(), 0, 1), new OnRoomSeatRsp());
            ChatRoomActivity room = enter(host, OWNER);
            ChatSeatView taken = (ChatSeatView) room.findViewById(R.id.view_chat_seat_2);
            // The seat fills only after the room screen is open, so this waits rather than reading
            // the seat at once.
            assertTrue(AppStarter.waitUntil(() -> !taken.isEmpty(), 5000));
            // Taps the seat; the 200 ms run lets the dialog fragment show before dialogViews reads
            // it.
            taken.onClick();
            AppStarter.run(200);
            // The profile entry must be present, and both owner actions must be absent from every
            // shown dialog.
            assertTrue(dialogViews(room).stream().anyMatch(v -> shows(v, "查看资料")));
            assertFalse(dialogViews(room).stream().anyMatch(v -> shows(v, "请出房间")));
            assertFalse(dialogViews(room).stream().anyMatch(v -> shows(v, "封闭此座位")));
        }
        try (OtherClient guest = new OtherClient(10003)) {
            // in my own room the same seat offers the owner's actions
            ChatRoomActivity mine = enter(host, me);
            // Unlike the first block, my room screen is already open when the guest enters and
            // sits down.
            guest.enter(me, null);
            guest.call("onRoomSeat", new OnRoomSeatReq(guest.userId(), 0, 1), new OnRoomSeatRsp());
            ChatSeatView taken = (ChatSeatView) mine.findViewById(R.id.view_chat_seat_2);
            assertTrue(AppStarter.waitUntil(() -> !taken.isEmpty(), 5000));
            taken.onClick();
            AppStarter.run(200);
            assertTrue(dialogViews(mine).stream().anyMatch(v -> shows(v, "请出房间")));
            assertTrue(dialogViews(mine).stream().anyMatch(v -> shows(v, "禁止发言")));
            assertTrue(RoomController.isOwner(me));
        }
    }

    /** Receives the room's gift notifies, as the room screen does. */
    public static final class GiftWatcher {
        /**
         * The event bus adds to this list while the test reads it through waitUntil; a
         * copy-on-write list lets the reads and the adds overlap.
         */
        final List<GiftEvents.GiftNotifyEvent> gifts = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onGift(GiftEvents.GiftNotifyEvent event) {
            gifts.add(event);
        }
    }

    @Test
    public void aSeatWithoutInfoHidesTheReceptionistBadge() {
        ChatSeatView seat = new ChatSeatView(host);
        // Null seat info, as for a seat nobody holds, must still leave the badge GONE.
        seat.setSeatInfo(null);
        assertEquals(View.GONE, seat.findViewById(R.id.text_receptionist).getVisibility());
    }

    @Test
    public void giftPrice_isTheGiftsPriceTimesTheCount() throws Exception {
        GiftWatcher watcher = new GiftWatcher();
        // Registered before the gift is sent so the first notify is not missed, and unregistered
        // in the finally so later tests do not feed it.
        Ark.register(watcher);
        try (OtherClient owner = new OtherClient(OWNER)) {
            owner.enter(OWNER, null);
            ChatRoomActivity room = enter(host, OWNER);
            // the lollipop costs 66: ten of them cost 660
            SendGiftRsp rsp = owner.call("sendGift", new SendGiftReq(owner.userId(), me, 2, 10, 660, OWNER), new SendGiftRsp());
            // 0 is the success code this test expects from sendGift.
            assertEquals(0, rsp.eCode);
            assertTrue(AppStarter.waitUntil(() -> !watcher.gifts.isEmpty(), 5000));
            // The notify carries the total, 660, not the unit price 66 or the count 10.
            assertEquals(660, watcher.gifts.get(0).notify.iAmount);
            // The room screen shows the count with an x after it.
            assertTrue(AppStarter.waitUntil(() -> shows(room, "10x"), 3000));
            // 5000 - 660 leaves 4340: eight more roses of 10 each are fine, 500 of them are not
            SendGiftRsp tooMuch = owner.call("sendGift", new SendGiftReq(owner.userId(), me, 1, 500, 5000, OWNER), new SendGiftRsp());
            // The send of 500 is expected to come back with 254 rather than 0.
            assertEquals(254, tooMuch.eCode);
        } finally {
            Ark.unregister(watcher);
        }
    }
}
