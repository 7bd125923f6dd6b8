/*
 * Lets the password field's keyboard action press the login button, so the same submit path runs;
 * returning true consumes the action.
 */
package tv.master.user.register;

import android.view.KeyEvent;
import android.widget.TextView;

class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterActivity activity;

    RegisterEditorActionListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.loginButton.performClick();
        return true;
    }
}
