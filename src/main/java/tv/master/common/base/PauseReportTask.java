/*
 * Reports a page pause for the activity's simple class name to the statistics SDK; onPause runs it
 * off the UI thread.
 */
package tv.master.common.base;

import com.yy.hiidostatis.api.HiidoSDK;

class PauseReportTask implements Runnable
{
    final BaseActivity activity;

    PauseReportTask(BaseActivity baseActivity)
    {
        activity = baseActivity;
    }

    public void run()
    {
        HiidoSDK.instance().onPause(activity.getClass().getSimpleName(), HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
    }
}
