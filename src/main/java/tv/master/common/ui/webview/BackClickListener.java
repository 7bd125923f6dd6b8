/*
 * Click listener that hands the back button to the activity's onBackPressed, which steps back
 * through web history first.
 */
package tv.master.common.ui.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    BackClickListener(BrowserActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
