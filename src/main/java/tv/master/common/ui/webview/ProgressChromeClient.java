/*
 * Feeds the page title and load progress from the WebView into the activity's title view and
 * progress bar.
 */
package tv.master.common.ui.webview;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final BrowserActivity activity;

    ProgressChromeClient(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // A title passed in the intent takes priority; the page's own title shows only when none
        // was given.
        if (TextUtils.isEmpty(activity.title)) {
            activity.titleView.setText(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setVisibility(View.VISIBLE);
        // Progress 40 shows the bar at 40, and reaching 100 hides it until the next change.
        if (newProgress < 100) {
            activity.progressBar.setProgress(newProgress);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
