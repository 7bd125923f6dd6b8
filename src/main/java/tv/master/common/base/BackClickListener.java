/*
 * Forwards clicks on the title bar's back button to the owning activity's onBackClick, which
 * finishes that activity.
 */
package tv.master.common.base;

import android.view.View;

class BackClickListener
    implements android.view.View.OnClickListener
{

    BackClickListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void onClick(View view)
    {
        activity.onBackClick(view);
    }

    final BaseActivity activity;
}
