/*
 * Dispatches UserInfoActivity's avatar-source dialog: position 0 calls ClipUtil.takePhoto and
 * position 1 calls ClipUtil.pickFromAlbum, each with request code 1. The result comes back through
 * the activity's onActivityResult.
 */
package tv.master.user.userinfo;

import android.view.View;
import android.widget.AdapterView;

import tv.master.user.clip.ClipUtil;

class AvatarSourceListener implements AdapterView.OnItemClickListener {
    final UserInfoActivity activity;

    AvatarSourceListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            ClipUtil.takePhoto(activity, 1);
        } else if (position == 1) {
            ClipUtil.pickFromAlbum(activity, 1);
        }
    }
}
