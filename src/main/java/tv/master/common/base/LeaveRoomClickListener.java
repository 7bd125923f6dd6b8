/*
 * Click handler for the ban dialog's positive button; it makes the activity leave the room and
 * finish.
 */
package tv.master.common.base;

import android.view.View;

class LeaveRoomClickListener
    implements android.view.View.OnClickListener
{

    LeaveRoomClickListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void onClick(View view)
    {
        activity.leaveRoomAndFinish();
    }

    final BaseActivity activity;
}
