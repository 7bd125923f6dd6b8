/*
 * Maps the sheet position to a ClipUtil flow on the viewer's activity: 0 starts the camera and 1
 * the album, both passing 1, and any other position does nothing. ImageViewActivity forwards
 * activity results to ClipUtil.handleActivityResult.
 */
package tv.master.module.im.ui.media;

import android.view.View;
import android.widget.AdapterView;

import tv.master.user.clip.ClipUtil;

class PhotoSourceItemListener implements AdapterView.OnItemClickListener {

    final PhotoSourceDialogListener sourceListener;

    PhotoSourceItemListener(PhotoSourceDialogListener sourceListener) {
        this.sourceListener = sourceListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            ClipUtil.takePhoto(sourceListener.activity.getFragmentActivity(), 1);
        } else if (position == 1) {
            ClipUtil.pickFromAlbum(sourceListener.activity.getFragmentActivity(), 1);
        }
    }
}
