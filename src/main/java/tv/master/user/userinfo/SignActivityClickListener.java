/*
 * Thin click adapter bound to one UpdateUserSignActivity; it holds only that reference, so any
 * signature saving rules belong to the activity.
 */
package tv.master.user.userinfo;

import android.view.View;

/**
 * Forwards the click to the activity's saveSign.
 */
class SignActivityClickListener implements View.OnClickListener {
    final UpdateUserSignActivity activity;

    SignActivityClickListener(UpdateUserSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveSign();
    }
}
