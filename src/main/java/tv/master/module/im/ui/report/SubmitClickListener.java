/*
 * Submit button handler; delegates to submitReport, which shows progress and sends the marked
 * reasons with the typed text.
 */
package tv.master.module.im.ui.report;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final IMReportActivity activity;

    SubmitClickListener(IMReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReport();
    }
}
