/*
 * Thin click adapter bound to one UpdateNickNameActivity; it keeps no state beyond that reference,
 * so any nickname rules live in the activity.
 */
package tv.master.user.userinfo;

import android.view.View;

/**
 * Forwards the click to the activity's saveNickName.
 */
class NickNameActivityClickListener implements View.OnClickListener {
    final UpdateNickNameActivity activity;

    NickNameActivityClickListener(UpdateNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveNickName();
    }
}
