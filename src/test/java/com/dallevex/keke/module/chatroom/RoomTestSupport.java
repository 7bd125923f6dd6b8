package com.dallevex.keke.module.chatroom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.keke.AppStarter;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.module.gifs.GiftUtil;
import com.duowan.ark.Ark;
import com.yy.udbloginsdk.SignInService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import tv.master.user.login.LoginInterface;
import tv.master.websocket.WebSocketChannel;

/**
 * What the room tests share: a fresh server replacement, a user signed in through the app, a
 * screen to enter rooms from, and reading and tapping what the screen shows.
 */
final class RoomTestSupport {
    private static int phoneCounter = 0;
    /** The signed-in user; the server and the sign-in are shared by every room test of a run. */
    private static long me = 0;
    private static org.robolectric.android.controller.ActivityController<ChatRoomActivity> shown;

    private RoomTestSupport() {
    }

    /** Starts the server replacement and signs in, once for all the room tests of a run. */
    static long setUpOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        if (me == 0 || !LoginHelper.isLoggedIn()) {
            AppStarter.startServer();
            me = signIn();
        }
        assertTrue("tube up", AppStarter.waitUntil(() -> WebSocketChannel.getInstance().isConnected(), 10000));
        // what the app loads as it starts: the user's own room (the home page shows it) and the gift list
        if (GiftUtil.giftConfig == null) {
            RoomController.getRoomInfo(new com.dallevex.MaiMai.GetRoomInfoReq(com.dallevex.keke.session.UserIdBuilder.buildUserId(), me));
            GiftUtil.syncGiftConfig();
            RoomController.getRoomTypes();
            assertTrue("gift list", AppStarter.waitUntil(() -> GiftUtil.giftConfig != null, 10000));
            assertTrue("room types", AppStarter.waitUntil(() -> !com.dallevex.keke.session.SessionCache.roomBigTypeListCache.get().isEmpty(), 10000));
        }
        // The one-second guard of enterRoom keeps its time across tests, while each test's clock
        // starts anew.
        try {
            java.lang.reflect.Field guard = RoomController.class.getDeclaredField("lastEnterTime");
            guard.setAccessible(true);
            guard.setLong(null, -60000L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return me;
    }

    /**
     * Registers a new account on the sign-in service and signs in with it through the app, as its
     * login screen does; returns the uid, once the app is signed in and its tube is up.
     */
    static long signIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String phone = "1380000" + String.format("%04d", ++phoneCounter + (int) (System.nanoTime() % 5000));
        String password = "pw" + phone;
        SignInService service = SignInService.get();
        service.sendSms("register", phone);
        service.register(phone, service.lastCode(phone), password);
        service.logout();
        Ark.send(new LoginInterface.PhoneCredentials(phone, password));
        assertTrue("signed in", AppStarter.waitUntil(LoginHelper::isLoggedIn, 10000));
        assertTrue("tube up", AppStarter.waitUntil(() -> WebSocketChannel.getInstance().isConnected(), 10000));
        return LoginHelper.getLoginUid();
    }

    /** A plain app screen to enter rooms from, as the room lists are. */
    static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Enters a room the way the room lists do and returns the room screen the app opens. */
    static ChatRoomActivity enter(FragmentActivity host, long roomId) {
        AppStarter.run(1100);
        RoomController.enterRoom(host, roomId);
        return awaitRoom();
    }

    /** Follows the app to the room screen it opens next, once the room's info is shown. */
    static ChatRoomActivity awaitRoom() {
        final Intent[] next = new Intent[1];
        assertTrue("room screen opened", AppStarter.waitUntil(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && ChatRoomActivity.class.getName().equals(next[0].getComponent().getClassName());
        }, 10000));
        shown = Robolectric.buildActivity(ChatRoomActivity.class, next[0]).setup();
        final ChatRoomActivity room = shown.get();
        assertTrue("room info shown", AppStarter.waitUntil(() -> room.mRoomInfo != null && room.mRoomInfo.lUid > 0, 10000));
        AppStarter.run(300);
        return room;
    }

    /** Closes the room screen a test opened: the app keeps one at a time (singleTask). */
    static void closeRoom() {
        if (shown != null && !shown.get().isDestroyed()) {
            shown.pause().stop().destroy();
        }
        shown = null;
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The first shown text view whose text contains the given text. */
    static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view of the given kind under the view. */
    static <T extends View> T first(View view, Class<T> kind) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (kind.isInstance(view)) {
            return kind.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of the dialogs the screen shows now. */
    static List<View> dialogViews(FragmentActivity activity) {
        List<View> views = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                views.add(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
            }
        }
        return views;
    }

    /** Taps the dialog entry or button showing the text; fails when no dialog shows it. */
    static void tapInDialog(FragmentActivity activity, String text) {
        AppStarter.run(100);
        for (View root : dialogViews(activity)) {
            TextView view = find(root, text);
            if (view != null) {
                clickOrItem(view);
                AppStarter.run(100);
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    private static void clickOrItem(View view) {
        View v = view;
        while (v != null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        view.performClick();
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
