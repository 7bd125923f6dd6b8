/*
 * Turns any editor action on the phone field into a click on the next button and returns true, so
 * the keyboard goes through the same checks as FindPwdPhoneNextClickListener.
 */
package tv.master.user.pwd;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

class FindPwdPhoneEditorActionListener implements TextView.OnEditorActionListener {
    final FindPwdPhoneFragment phoneFragment;
    final Button nextButton;

    FindPwdPhoneEditorActionListener(FindPwdPhoneFragment phoneFragment, Button button) {
        this.phoneFragment = phoneFragment;
        this.nextButton = button;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        nextButton.performClick();
        return true;
    }
}
