package tv.master.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dallevex.keke.session.SessionCache;
import com.sydarel.util.Sha1Util;
import com.yy.udbloginsdk.SignInService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Objects;
import java.util.function.BooleanSupplier;

import server.MaiMaiServer;
import tv.master.user.login.LoginActivity;

/**
 * What the account tests share: the server replacement on its port, fresh phone numbers (the
 * sign-in service keeps its accounts for the whole run), typing, waiting for the answers of the
 * service and the server, and the screens the app opens.
 */
public abstract class AccountTestSupport {
    private static int serial;

    /** A freshly seeded server replacement; waits while another run on this machine holds its port. */
    @Before
    public void startServer() throws Exception {
        long end = System.currentTimeMillis() + 180000;
        while (true) {
            try {
                MaiMaiServer.start(MaiMaiServer.DEFAULT_PORT);
                return;
            } catch (java.net.BindException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    protected static String newPhone() {
        serial++;
        return String.format("139%04d%04d", (int) (System.nanoTime() % 10000), serial);
    }

    /** An account as registration leaves it, made at the sign-in service itself. */
    protected static void registerAccount(String phone, String password) {
        SignInService.get().sendSms("register", phone);
        SignInService.get().register(phone, SignInService.get().lastCode(phone), Sha1Util.SHA1(password));
    }

    /** Logs in on the password screen as a user does, until the screen closes on success. */
    protected static void loginThroughApp(String phone, String password) {
        String cookie = SessionCache.loginCookieCache.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_num, phone);
        type(login, R.id.login_pwd_edt, password);
        login.findViewById(R.id.login_button).performClick();
        waitUntil(login::isFinishing);
        awaitSession(cookie);
    }

    /**
     * Waits until the login in progress has the server's user answer, which brings a new session
     * cookie; a test that ends before it would leave the app waiting for that answer.
     */
    protected static void awaitSession(String cookieBefore) {
        waitUntil(() -> !Objects.equals(cookieBefore, SessionCache.loginCookieCache.get()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the main thread's queue until the condition holds, while the workers answer. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app starts of this kind, skipping others started meanwhile. */
    protected static Intent nextStarted(Class<? extends Activity> screen) {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
