/*
 * Runs off the UI thread on each resume. It checks connectivity, which can show a toast, then
 * reports the page resume with the current uid. Any exception, such as a null uid, is printed and
 * swallowed.
 */
package tv.master.common.base;

import com.dallevex.keke.session.AppRouter;
import com.yy.hiidostatis.api.HiidoSDK;

class ResumeTask
    implements Runnable
{

    ResumeTask(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void run()
    {
        try
        {
            activity.checkNetwork();
            HiidoSDK.instance().onResume(AppRouter.getUid().longValue(), activity.getClass().getSimpleName());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    final BaseActivity activity;
}
