/*
 * Back action for the register header: it finishes the activity with false, while onAuthSuccess
 * passes true.
 */
package tv.master.user.register;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish(false);
    }
}
