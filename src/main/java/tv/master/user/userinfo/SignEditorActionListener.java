/*
 * Editor-action listener for the signature field. It returns true, marking the action handled,
 * only for an Enter key event; an action with a null event returns false and keeps its default
 * handling.
 */
package tv.master.user.userinfo;

import android.view.KeyEvent;
import android.widget.TextView;

class SignEditorActionListener implements TextView.OnEditorActionListener {
    final UpdateUserSignActivity activity;

    SignEditorActionListener(UpdateUserSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
