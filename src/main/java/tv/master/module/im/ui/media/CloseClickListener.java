/*
 * Tap on the image itself closes the viewer unconditionally, whatever fromUid holds.
 */
package tv.master.module.im.ui.media;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ImageViewActivity activity;

    CloseClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
