/*
 * Background-tap handler: closes the viewer only when fromUid is at most 1, which includes a
 * missing extra (read as 0).
 */
package tv.master.module.im.ui.media;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ImageViewActivity activity;

    BackClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getIntent().getLongExtra("fromUid", 0) <= 1) {
            activity.finish();
        }
    }
}
