/*
 * Posted by showPregress, this task creates and shows a loading dialog without text, but only when
 * none exists and the activity is not finishing. It stores the dialog for DismissProgressTask and
 * logs exceptions instead of throwing them.
 */
package tv.master.common.base;

import com.duowan.ark.util.Logger;

import tv.master.common.ui.widget.LoadingDialog;

class ShowProgressTask
    implements Runnable
{

    ShowProgressTask(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void run()
    {
        try
        {
            if(activity.progressDialog == null && !activity.isFinishing())
            {
                activity.progressDialog = new LoadingDialog(activity.getActivityContext());
                activity.progressDialog.setCanceledOnTouchOutside(false);
                activity.progressDialog.show();
            }
        }
        catch(Exception exception)
        {
            Logger.error("", exception);
        }
    }

    final BaseActivity activity;
}
