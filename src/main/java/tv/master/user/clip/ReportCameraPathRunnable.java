/*
 * Runnable that uploads the file at the path of ClipUtil.getCaptureUri, the same call the camera
 * intent uses for its output extra. It passes 3 as ImageUploader's second argument.
 */
package tv.master.user.clip;

import android.app.Activity;

import com.dallevex.keke.utils.ImageUploader;

final class ReportCameraPathRunnable implements Runnable {
    final Activity activity;

    ReportCameraPathRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageUploader.getInstance().uploadImage(ClipUtil.getCaptureUri(this.activity).getPath(), 3);
    }
}
