/*
 * Preview header confirm action: sets RESULT_OK with the path extra and with isOri taken from the
 * original-size checkbox, then closes the preview with finish(true).
 */
package tv.master.module.im.ui.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PreviewConfirmListener implements View.OnClickListener {

    final ImagePreviewActivity activity;

    PreviewConfirmListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("path", activity.imagePath);
        intent.putExtra("isOri", activity.oriCheckBox.isChecked());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish(true);
    }
}
