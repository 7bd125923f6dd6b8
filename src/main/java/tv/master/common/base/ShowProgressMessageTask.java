/*
 * UI-thread task that creates and shows a loading dialog with the given message, unless one
 * already exists or the activity is finishing. An existing dialog keeps its old message. The new
 * dialog is stored in the activity's shared field for DismissProgressTask, touches outside it do
 * not cancel it, and exceptions are logged rather than thrown.
 */
package tv.master.common.base;

import com.duowan.ark.util.Logger;

import tv.master.common.ui.widget.LoadingDialog;

class ShowProgressMessageTask
    implements Runnable
{

    ShowProgressMessageTask(BaseActivity baseactivity, String s)
    {
        activity = baseactivity;
        text = s;
    }

    public void run()
    {
        try
        {
            if(activity.progressDialog == null && !activity.isFinishing())
            {
                activity.progressDialog = new LoadingDialog(activity.getActivityContext());
                activity.progressDialog.setCanceledOnTouchOutside(false);
                activity.progressDialog.setMessage(text);
                activity.progressDialog.show();
            }
        }
        catch(Exception exception)
        {
            Logger.error("", exception);
        }
    }

    final BaseActivity activity;
    final String text;
}
