/*
 * Receives the storage permission result requested by ChatActivity.pickImage. When it is granted,
 * the image picker opens; when it is denied, the please_open_gallery toast is shown.
 */
package tv.master.module.im.ui.chat;

import tv.master.common.utils.ToastUtil;
import tv.master.module.im.R;
import tv.master.module.im.utils.PermissionHelper;

class GalleryPermissionCallback implements PermissionHelper.PermissionCallback {
    final ChatActivity activity;

    GalleryPermissionCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.openGallery();
    }

    @Override
    public void onDenied() {
        ToastUtil.show(activity.context.getString(R.string.please_open_gallery));
    }
}
