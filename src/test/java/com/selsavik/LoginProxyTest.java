/*
 * Drives LoginProxy against SignInService. Before each test a new phone number is registered
 * through an SMS code and a password hash. The session state that LoginProxy keeps in static
 * fields is then reset. A test logs in with a hash and waits in nextLoginEvent, which idles the
 * main looper until a watcher event arrives. A successful login must fill the uid, the logged-in
 * flag and the token; a wrong password must leave them empty.
 */
package com.selsavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sydarel.util.Sha1Util;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.SignInService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in layer under the screens: a login routed by the account's path reaches the watchers
 * on the main thread, and only a successful one records the session (uid, logged-in flag).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginProxyTest {
    private final List<AuthEvent.AuthBaseEvent> events = new ArrayList<>();
    private String phone;
    private long uid;

    @Before
    public void registerAccount() {
        LoginProxy.getInstance().init(RuntimeEnvironment.getApplication(), "test", "1", "test");
        // The watcher appends each event to the list that nextLoginEvent polls.
        LoginProxy.getInstance().addEventWatcher(events::add);
        // Makes the number differ between runs so a new account is registered each time; a
        // remainder of 5 gives 13710000005.
        phone = "137" + (10000000 + (System.nanoTime() % 89999999));
        SignInService.get().sendSms("register", phone);
        // Uses the code the service just recorded for this phone. The password goes in as the
        // SHA-1 of the plain text, the same form loginPassport is given.
        uid = SignInService.get().register(phone, SignInService.get().lastCode(phone), Sha1Util.SHA1("abc12345")).uid;
        // Resets the static session so that a value left over from an earlier step cannot make the
        // checks pass.
        LoginProxy.setLogin(false);
        LoginProxy.uid = 0;
    }

    private AuthEvent.LoginEvent nextLoginEvent() {
        // Ten-second deadline; fail throws, which ends the loop when the service never answers.
        long end = System.currentTimeMillis() + 10000;
        while (events.isEmpty()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the sign-in service");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Takes the oldest event and treats it as a login event.
        return (AuthEvent.LoginEvent) events.remove(0);
    }

    @Test
    public void passwordLoginRecordsTheSession() {
        LoginProxy.getInstance().loginPassport(phone, Sha1Util.SHA1("abc12345"));

        AuthEvent.LoginEvent event = nextLoginEvent();
        // uiAction 0 is the success answer here; the refused case below answers 1.
        assertEquals(0, event.uiAction);
        assertEquals(uid, LoginProxy.uid);
        assertTrue(LoginProxy.isLogin());
        // The token kept for "app" carries the same uid as the session.
        assertEquals(uid, LoginProxy.getInstance().getDefaultToken("app").getUid());
    }

    @Test
    public void refusedLoginRecordsNothing() {
        LoginProxy.getInstance().loginPassport(phone, Sha1Util.SHA1("abc00000"));

        AuthEvent.LoginEvent event = nextLoginEvent();
        assertEquals(1, event.uiAction);
        assertEquals("密码错误", event.description);
        assertEquals(0, LoginProxy.uid);
        assertFalse(LoginProxy.isLogin());
    }
}
