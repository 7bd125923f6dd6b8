/*
 * Routes a choice in SetUserActivity's avatar-source dialog to ClipUtil on the activity's fragment
 * activity. Item 0 starts camera capture and item 1 starts an album pick, both with request code
 * 1.
 */
package tv.master.user.userinfo;

import android.view.View;
import android.widget.AdapterView;

import tv.master.user.clip.ClipUtil;

class AvatarSourceItemClickListener implements AdapterView.OnItemClickListener {
    final SetUserActivity activity;

    AvatarSourceItemClickListener(SetUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of the dialog items, and any other position does nothing.
        if (position == 0) {
            ClipUtil.takePhoto(activity.getFragmentActivity(), 1);
        } else if (position == 1) {
            ClipUtil.pickFromAlbum(activity.getFragmentActivity(), 1);
        }
    }
}
