/*
 * One-shot layout callback. On the first global layout it passes the stored URI to
 * ClipViewLayout.setImageUri, then removes itself from imageView's ViewTreeObserver so later
 * layout passes do not reload the image.
 */
package tv.master.user.clip;

import android.net.Uri;
import android.view.ViewTreeObserver;

class ClipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ClipViewLayout layout;
    final Uri uri;

    ClipLayoutListener(ClipViewLayout layout, Uri uri) {
        this.layout = layout;
        this.uri = uri;
    }

    @Override
    public void onGlobalLayout() {
        this.layout.setImageUri(this.uri);
        this.layout.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
