/*
 * Makes any keyboard action in the SMS code field press the given submit button. Returning true
 * consumes the action, so the editor does not handle it as well.
 */
package tv.master.user.pwd;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

class FindPwdSmsCodeEditorActionListener implements TextView.OnEditorActionListener {
    final FindPwdFragment owner;
    final Button submitButton;

    FindPwdSmsCodeEditorActionListener(FindPwdFragment owner, Button submitButton) {
        this.owner = owner;
        this.submitButton = submitButton;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        submitButton.performClick();
        return true;
    }
}
