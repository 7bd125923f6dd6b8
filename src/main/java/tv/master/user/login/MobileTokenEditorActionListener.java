/*
 * Routes any editor action on the token field to a click on LoginMobileToken's verifyButton and
 * returns true to consume it, so the keyboard and the button share one submit path.
 */
package tv.master.user.login;

import android.view.KeyEvent;
import android.widget.TextView;

class MobileTokenEditorActionListener implements TextView.OnEditorActionListener {
    final LoginMobileToken loginToken;

    MobileTokenEditorActionListener(LoginMobileToken loginMobileToken) {
        this.loginToken = loginMobileToken;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        loginToken.verifyButton.performClick();
        return true;
    }
}
