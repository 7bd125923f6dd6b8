/*
 * Dialog cancel action: turns the switch back off, so declining sends no request and leaves the
 * switch unchecked.
 */
package tv.master.module.im.ui.report;

import android.view.View;

class CancelBlacklistListener implements View.OnClickListener {
    final IMReportActivity activity;

    CancelBlacklistListener(IMReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.blackItem.setSwitch(false);
    }
}
