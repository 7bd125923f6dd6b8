/*
 * Click listener for the close button that calls the activity's inherited finish(true) without
 * consulting web history.
 */
package tv.master.common.ui.webview;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    CloseClickListener(BrowserActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish(true);
    }
}
