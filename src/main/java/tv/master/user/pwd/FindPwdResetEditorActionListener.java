/*
 * Any editor action on the password field looks up next_btn by id and clicks it, then consumes the
 * action by returning true.
 */
package tv.master.user.pwd;

import android.view.KeyEvent;
import android.widget.TextView;

import tv.master.user.R;

class FindPwdResetEditorActionListener implements TextView.OnEditorActionListener {
    final FindPwdResetFragment resetFragment;

    FindPwdResetEditorActionListener(FindPwdResetFragment resetFragment) {
        this.resetFragment = resetFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        resetFragment.findView(R.id.next_btn).performClick();
        return true;
    }
}
