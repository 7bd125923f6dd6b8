/*
 * Handles WebView download requests by showing image URLs in the activity's overlay image view and
 * hiding that view for anything else.
 */
package tv.master.common.ui.webview;

import android.view.View;
import android.webkit.DownloadListener;

import tv.master.common.ui.image.ImageLoader;

class ImageDownloadListener implements DownloadListener {

    final BrowserActivity activity;

    ImageDownloadListener(BrowserActivity browserActivity) {
        activity = browserActivity;
    }


    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Both checks must hold. An octet-stream URL ending in .jpeg fails endsWith("jpg") and
        // hides the view.
        if (mimetype.contains("application/octet-stream") && (url.endsWith("png") || url.endsWith("jpg"))) {
            activity.webImageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(activity, activity.webImageView, url);
        } else {
            activity.webImageView.setVisibility(View.GONE);
        }
    }
}
