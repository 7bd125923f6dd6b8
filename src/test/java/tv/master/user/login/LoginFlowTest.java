/*
 * Drives the account screens under Robolectric: landing, registration, password login, its second
 * steps, and logout. The app's screens do not start themselves here, so each next screen is built
 * from the intent the previous one started, found by nextStarted. Codes that would arrive by SMS
 * or picture are read from the sign-in service with lastCode. Each login captures the session
 * cookie beforehand and waits until it changes. The server replacement is started before each test
 * by the inherited setup.
 */
package tv.master.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.activity.main.HomePageActivity;
import com.dallevex.keke.session.SessionCache;
import com.github.mzule.activityrouter.router.Routers;
import com.yy.udbloginsdk.SignInService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tv.master.user.AccountTestSupport;
import tv.master.user.R;
import tv.master.user.register.RegisterActivity;
import tv.master.user.userinfo.SetUserActivity;

/** The landing screen, registration, password login with its second step, and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends AccountTestSupport {

    @Test
    public void registerThenLoginWithTheSamePhoneLandsOnHome() {
        // A new phone for each test, because the sign-in service keeps its accounts for the whole
        // run.
        String phone = newPhone();
        String cookie = SessionCache.loginCookieCache.get();
        LoginMainActivity landing = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        landing.findViewById(R.id.register_btn).performClick();
        // The register screen is built from the intent the landing screen started, so it gets the
        // extras the app passes.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, nextStarted(RegisterActivity.class)).setup().get();
        type(register, R.id.phone_num, phone);
        register.findViewById(R.id.get_sms).performClick();
        waitUntil(() -> SignInService.get().lastCode(phone) != null);
        // The code the service issued for this phone is typed as the user would type the SMS.
        type(register, R.id.login_sms_edt, SignInService.get().lastCode(phone));
        type(register, R.id.login_pwd_edt, "abc12345");
        register.findViewById(R.id.login_button).performClick();
        waitUntil(register::isFinishing);
        // A finished registration is followed by the user-info screen.
        assertNotNull(nextStarted(SetUserActivity.class));
        // Registration signs in; the server's user is stored once it has the session.
        long registered = LoginHelper.getLoginUid();
        awaitSession(cookie);
        assertEquals(registered, SessionCache.userInfoCache.get().lUid);
        // Kept so the second login waits for a cookie different from the registration's.
        String registeredCookie = SessionCache.loginCookieCache.get();

        Routers.open(RuntimeEnvironment.getApplication(), "huyakeke://login_out");
        // Logging out through the route starts the landing screen, which is built from that
        // intent.
        LoginMainActivity again = Robolectric.buildActivity(LoginMainActivity.class, nextStarted(LoginMainActivity.class)).setup().get();
        again.findViewById(R.id.login_btn).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        type(login, R.id.phone_num, phone);
        type(login, R.id.login_pwd_edt, "abc12345");
        login.findViewById(R.id.login_button).performClick();

        waitUntil(login::isFinishing);
        awaitSession(registeredCookie);
        assertNotNull(nextStarted(HomePageActivity.class));
        // Reaching home closes the landing screen the login started from.
        assertTrue(again.isFinishing());
        assertEquals(registered, LoginHelper.getLoginUid());
        assertEquals(registered, SessionCache.userInfoCache.get().lUid);
        // The uid from registration is the one held by the login helper, the user cache and the
        // cached uid after logging in again.
        assertEquals(registered, LoginHelper.getCachedUid());
    }

    @Test
    public void wrongPasswordShowsTheRefusalOfTheService() {
        String phone = newPhone();
        registerAccount(phone, "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_num, phone);
        type(login, R.id.login_pwd_edt, "abc99999");
        login.findViewById(R.id.login_button).performClick();

        // The service refuses the wrong password and the app shows its refusal as a toast.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The screen stays open with its button enabled, so the user can try again.
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void repeatedWrongPasswordsOpenThePictureCodeStep() {
        String phone = newPhone();
        registerAccount(phone, "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_num, phone);
        String cookie = SessionCache.loginCookieCache.get();
        // Three different wrong passwords, such as wrong0x; the toast is reset after each so the
        // next wait needs a new refusal.
        for (int i = 0; i < 3; i++) {
            type(login, R.id.login_pwd_edt, "wrong" + i + "x");
            login.findViewById(R.id.login_button).performClick();
            waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        type(login, R.id.login_pwd_edt, "abc12345");
        login.findViewById(R.id.login_button).performClick();

        // After the refusals, even the right password leads to the picture-code step rather than
        // straight in.
        Intent step = nextStarted(LoginPasswordWithPic.class);
        LoginPasswordWithPic pic = Robolectric.buildActivity(LoginPasswordWithPic.class, step).setup().get();
        // The picture code is read from the service, as the user would read it from the picture.
        type(pic, R.id.edit_picverify, SignInService.get().lastCode(phone));
        pic.findViewById(R.id.btn_ok).performClick();
        waitUntil(pic::isFinishing);
        assertTrue(LoginHelper.isLoggedIn());
        awaitSession(cookie);
    }

    @Test
    public void smsMobileTokenAndHardwareTokenSecondStepsRefuseAWrongCodeThenSignIn() {
        // The three strategies run in turn; each ends logged out with toasts reset, so the next
        // starts clean.
        secondStep(SignInService.STRATEGY_SMS, LoginSms.class, R.id.edit_sms, R.id.btn_ok);
        secondStep(SignInService.STRATEGY_MOBILE_TOKEN, LoginMobileToken.class, R.id.edit_text, R.id.btn_hw);
        secondStep(SignInService.STRATEGY_HW_TOKEN, LoginHW.class, R.id.edit_text, R.id.btn_hw);
    }

    /** A password login of an account with this second step, through its screen, to the main screen. */
    private void secondStep(int strategy, Class<? extends Activity> screen, int codeId, int okId) {
        String phone = newPhone();
        registerAccount(phone, "abc12345");
        SignInService.get().requireSecondStep(phone, strategy);
        String cookie = SessionCache.loginCookieCache.get();
        // Built so it can be checked later that reaching home closes it.
        LoginMainActivity landing = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_num, phone);
        type(login, R.id.login_pwd_edt, "abc12345");
        login.findViewById(R.id.login_button).performClick();

        Activity step = Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
        // Registration left an SMS code behind, so the wait needs a different code to know the new
        // SMS was issued.
        if (strategy == SignInService.STRATEGY_SMS) {
            String registered = SignInService.get().lastCode(phone);
            step.findViewById(R.id.btn_sendsms).performClick();
            waitUntil(() -> !registered.equals(SignInService.get().lastCode(phone)));
        }
        type(step, codeId, "wrong");
        step.findViewById(okId).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step.isFinishing());
        // A wrong code keeps the step open and the user signed out.
        assertFalse(LoginHelper.isLoggedIn());

        type(step, codeId, SignInService.get().lastCode(phone));
        step.findViewById(okId).performClick();
        waitUntil(step::isFinishing);
        awaitSession(cookie);
        // The app's uid must be the one the service signed in.
        assertEquals(SignInService.get().currentUid(), LoginHelper.getLoginUid());
        assertNotNull(nextStarted(HomePageActivity.class));
        assertTrue(landing.isFinishing());
        Routers.open(RuntimeEnvironment.getApplication(), "huyakeke://login_out");
        waitUntil(() -> !LoginHelper.isLoggedIn());
        // Resetting toasts keeps this strategy's refusal from satisfying the next strategy's wait.
        ShadowToast.reset();
    }

    @Test
    public void logoutReturnsToTheLandingScreen() {
        String phone = newPhone();
        registerAccount(phone, "abc12345");
        loginThroughApp(phone, "abc12345");
        assertTrue(LoginHelper.isLoggedIn());

        Routers.open(RuntimeEnvironment.getApplication(), "huyakeke://login_out");

        assertNotNull(nextStarted(LoginMainActivity.class));
        waitUntil(() -> !LoginHelper.isLoggedIn());
        // After logout the cached uid reads -1.
        assertEquals(-1, LoginHelper.getCachedUid());
    }
}
