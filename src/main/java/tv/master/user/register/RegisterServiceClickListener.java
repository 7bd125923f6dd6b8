/*
 * Opens the service terms page bundled in the app's assets in the in-app browser, with an empty
 * title.
 */
package tv.master.user.register;

import android.view.View;

import tv.master.user.UserNavigator;

class RegisterServiceClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterServiceClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserNavigator.startBrowser(activity, "", "file:///android_asset/service.html", null);
    }
}
