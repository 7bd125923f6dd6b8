/*
 * UI-thread task that dismisses the activity's loading dialog and clears the shared field, so a
 * later show creates a new dialog. It skips activities that are finishing or destroyed.
 */
package tv.master.common.base;

class DismissProgressTask
    implements Runnable
{

    DismissProgressTask(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void run()
    {
        if(activity.progressDialog != null && !activity.isActivityDestory())
        {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    final BaseActivity activity;
}
