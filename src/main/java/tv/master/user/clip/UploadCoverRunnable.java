/*
 * Runnable that resolves its URI to a file path with ImageUtils.getPathFromUri and uploads it
 * through ImageUploader with 2 as the second argument, as UploadPhotoRunnable does.
 */
package tv.master.user.clip;

import android.app.Activity;
import android.net.Uri;

import com.dallevex.keke.utils.ImageUploader;
import tv.master.common.utils.ImageUtils;

final class UploadCoverRunnable implements Runnable {
    final Activity activity;
    final Uri uri;

    UploadCoverRunnable(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        ImageUploader.getInstance().uploadImage(ImageUtils.getPathFromUri(this.activity, this.uri), 2);
    }
}
