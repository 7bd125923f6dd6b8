/*
 * Drives the password screens under Robolectric against accounts registered through
 * AccountTestSupport, reading each SMS code from SignInService. The find flow walks
 * FindPwdActivity's fragments in order, waiting each time for the expected one to be on top before
 * touching its views. The change flow runs ChangePwd for a logged-in account and waits for the
 * login proxy's event. Both end by logging in through the app with the new password.
 */
package tv.master.user.pwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dallevex.keke.LoginHelper;
import com.selsavik.LoginProxy;
import com.yy.udbauth.AuthEvent;
import com.yy.udbloginsdk.SignInService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import tv.master.user.AccountTestSupport;
import tv.master.user.R;

/** Finding a forgotten password and changing the password, each proved by the next login. */
@RunWith(RobolectricTestRunner.class)
public class PasswordFlowTest extends AccountTestSupport {

    @Test
    public void findPasswordResetsItSoTheNewOneLogsIn() {
        // A known old password that differs from the new one, so the final login tells the two
        // apart.
        String phone = newPhone();
        registerAccount(phone, "abc12345");
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        // On this first fragment, pwd_edt takes the phone number, not a password.
        waitUntil(() -> top(find) instanceof FindPwdInputFragment);
        ((TextView) top(find).getView().findViewById(R.id.pwd_edt)).setText(phone);
        top(find).getView().findViewById(R.id.next_btn).performClick();

        // The account is its own login mobile, so the SMS step follows and sends the code at once.
        waitUntil(() -> top(find) instanceof FindPwdFragment
                && !top(find).getView().findViewById(R.id.btn_sendsms).isEnabled());
        ((TextView) top(find).getView().findViewById(R.id.edit_sms)).setText(SignInService.get().lastCode(phone));
        top(find).getView().findViewById(R.id.btn_ok).performClick();

        waitUntil(() -> top(find) instanceof FindPwdResetFragment);
        ((TextView) top(find).getView().findViewById(R.id.pwd_edt)).setText("new12345");
        top(find).getView().findViewById(R.id.next_btn).performClick();
        // The test takes a showing dialog as the end of the reset and waits for it before logging
        // in.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        loginThroughApp(phone, "new12345");
        assertTrue(LoginHelper.isLoggedIn());
    }

    /**
     * Returns the last fragment in the manager's list, or null when none is added; null fails
     * every instanceof check, so waitUntil keeps polling.
     */
    private static Fragment top(FindPwdActivity find) {
        List<Fragment> shown = find.getSupportFragmentManager().getFragments();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    @Test
    public void changePasswordThenTheNewOneLogsIn() {
        String phone = newPhone();
        registerAccount(phone, "abc12345");
        loginThroughApp(phone, "abc12345");
        // Kept to prove below that the new password opens this same account.
        long uid = LoginHelper.getLoginUid();

        ChangePwd change = Robolectric.buildActivity(ChangePwd.class).setup().get();
        change.findViewById(R.id.get_sms).performClick();
        waitUntil(() -> !change.smsButton.isEnabled());
        type(change, R.id.login_sms_edt, SignInService.get().lastCode(phone));
        type(change, R.id.login_pwd_edt, "chg12345");
        // A one-element array lets the lambda set a flag; |= keeps it true once the SmsModPwdEvent
        // with uiAction 0 has come, whatever events follow. The watcher is added before the click,
        // so the event cannot arrive unwatched.
        final boolean[] changed = new boolean[1];
        LoginProxy.getInstance().addEventWatcher(event -> changed[0] |= event instanceof AuthEvent.SmsModPwdEvent && event.uiAction == 0);
        change.findViewById(R.id.login_button).performClick();
        waitUntil(() -> changed[0]);

        loginThroughApp(phone, "chg12345");
        assertEquals(uid, LoginHelper.getLoginUid());
    }
}
