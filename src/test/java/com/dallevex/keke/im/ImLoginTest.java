/*
 * Checks IM sign-in against the local server, which is started before each test and stopped after
 * it. The tests cover a made-up sign being refused, sign-in from the sign request event with no
 * login uid, and a second login of the same account from an ImPeer. In that last case the app goes
 * offline and shows a dialog. Callback results and login state arrive asynchronously, so every
 * check polls with AppStarter.waitUntil.
 */
package com.dallevex.keke.im;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.keke.AppStarter;
import com.duowan.ark.Ark;
import com.selsavik.LoginProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.MaiMaiServer;
import tv.master.module.im.ImPeer;
import tv.master.module.im.callback.ConnectionCallback;
import tv.master.module.im.tim.ImLoginManager;

/**
 * Signing in to IM rests on the sign the app's server issues: a forged one is refused, and the
 * account signing in on another client forces this one offline with the app's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class ImLoginTest {
    /**
     * The IM account id that ImPeer.signInWithIm returns as a string, parsed once per test.
     */
    long me;

    @Before
    public void setUp() {
        AppStarter.startServer();
        me = Long.parseLong(ImPeer.signInWithIm());
    }

    @After
    public void tearDown() {
        MaiMaiServer.stop();
    }

    @Test
    public void aForgedSignIsRefused() {
        // A one-element array lets the anonymous callback store a result that the lambda below can
        // read. It stays null until either callback fires.
        final String[] result = new String[1];
        // The sign is "0000:" followed by a time one hour ahead in epoch seconds. For example, at
        // now = 1000 s it reads "0000:4600".
        ImLoginManager.login(String.valueOf(me), "0000:" + (System.currentTimeMillis() / 1000 + 3600), new ConnectionCallback() {
            @Override
            public void onReady() {
                result[0] = "ready";
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = "error " + code;
            }
        });
        assertTrue(AppStarter.waitUntil(() -> result[0] != null, 5000));
        // Using the result as the message means a failure reports "ready" or the error code that
        // came back.
        assertTrue(result[0], result[0].startsWith("error"));
    }

    @Test
    public void withNoLoginUidImSignsInAsTheCachedUser() {
        long uid = LoginProxy.uid;
        // Zeroing the login uid and clearing loggedIn makes the sign request start from a
        // logged-out state. The finally block restores the uid so later tests see it unchanged.
        LoginProxy.uid = 0;
        ImLoginManager.loggedIn = false;
        try {
            Ark.send(new ImEvents.ImSignRequestEvent());
            assertTrue(AppStarter.waitUntil(ImLoginManager::isLoggedIn, 5000));
        } finally {
            LoginProxy.uid = uid;
        }
    }

    @Test
    public void loggedInElsewhere_imGoesOfflineWithTheNotice() throws Exception {
        // The same account logs in from a second client, which forces this client offline.
        new ImPeer(me).login();
        assertTrue(AppStarter.waitUntil(() -> !ImLoginManager.isLoggedIn(), 5000));
        AppStarter.next(5000);
        assertTrue("the kick-out notice", AppStarter.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("其他设备"), 5000));
    }

    /**
     * Collects the text of every TextView under the view, depth first, with a parent's text before
     * its children's. Views that are neither TextView nor ViewGroup add nothing, so the result can
     * be searched with contains.
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
