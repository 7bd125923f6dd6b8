/*
 * Turns any editor action on the account field into a click on the next button and consumes it
 * with true, so both paths go through FindPwdNextClickListener's check.
 */
package tv.master.user.pwd;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

class FindPwdEditorActionListener implements TextView.OnEditorActionListener {
    final FindPwdInputFragment inputFragment;
    final Button nextButton;

    FindPwdEditorActionListener(FindPwdInputFragment inputFragment, Button button) {
        this.inputFragment = inputFragment;
        this.nextButton = button;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        nextButton.performClick();
        return true;
    }
}
