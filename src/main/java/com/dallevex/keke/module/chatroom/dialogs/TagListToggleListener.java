/*
 * Shows or hides the room-type list each time the label is tapped. It swaps the label's right-hand
 * arrow between up and down to match.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.view.View;
import android.widget.ListView;

import com.dallevex.keke.R;
import com.dallevex.keke.session.SessionCache;

class TagListToggleListener implements View.OnClickListener {

    final RoomProfileDialog outer;
    final ListView listView;

    TagListToggleListener(RoomProfileDialog outer, ListView listView) {
        this.outer = outer;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the cached list of big room types is null or empty, so the list
        // cannot be opened with no types to show.
        if (SessionCache.roomBigTypeListCache.get() != null
                && SessionCache.roomBigTypeListCache.get().size() != 0) {
            // Any state other than GONE, including INVISIBLE, counts as open and is hidden on the
            // tap.
            if (listView.getVisibility() == View.GONE) {
                listView.setVisibility(View.VISIBLE);
                outer.labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up, 0);
            } else {
                listView.setVisibility(View.GONE);
                outer.labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
            }
        }
    }
}
