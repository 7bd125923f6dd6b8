package com.dallevex.keke.module.user;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dallevex.MaiMai.UserId;
import com.dallevex.keke.AppStarter;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import server.MaiMaiServer;

/**
 * What the friends, zone and blacklist tests share: opening a user's zone as the app does, tapping
 * dialog entries, and calling the server replacement as another user would.
 */
public final class FriendsTestSupport {

    private FriendsTestSupport() {
    }

    /** Opens the zone of uid the way the app's lists do, once its card is shown. */
    public static UserZoneActivity openZone(long uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserZoneActivity.class);
        intent.putExtra(UserZoneActivity.USER_ZONE_UID_EXTRA, uid);
        final UserZoneActivity zone = (UserZoneActivity) AppStarter.start(intent);
        assertTrue("card shown", AppStarter.waitUntil(() -> zone.userCard.tInfo != null
                && zone.userCard.tInfo.lUid == uid, 10000));
        AppStarter.run(200);
        return zone;
    }

    /** A seeded user as a client of the server would name itself (seeded users carry no token). */
    public static UserId user(long uid) {
        UserId id = new UserId();
        id.lUid = uid;
        id.sToken = "";
        return id;
    }

    /** Calls one function of the server's JCE API as another client would; returns its answer. */
    public static <R extends JceStruct> R call(String func, JceStruct req, R rsp) throws Exception {
        UniPacket packet = new UniPacket();
        packet.setServantName("maimaiui");
        packet.setFuncName(func);
        packet.put("tReq", req);
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + MaiMaiServer.DEFAULT_PORT + "/wup").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(packet.encode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        UniPacket answer = new UniPacket();
        answer.decode(body.toByteArray());
        return answer.get("tRsp", rsp);
    }

    /** Taps the entry or button showing text in a dialog the screen shows now. */
    public static void tapInDialog(FragmentActivity activity, String text) {
        AppStarter.run(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()
                    && tap(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), text)) {
                return;
            }
        }
        Dialog plain = ShadowDialog.getLatestDialog();
        if (plain != null && plain.isShowing() && tap(plain.getWindow().getDecorView(), text)) {
            return;
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Taps the shown entry, item or button showing text under root. */
    public static void tapIn(View root, String text) {
        if (!tap(root, text)) {
            throw new AssertionError("nothing shows " + text);
        }
    }

    private static boolean tap(View root, String text) {
        TextView view = find(root, text);
        if (view == null) {
            return false;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        AppStarter.run(200);
        return true;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
