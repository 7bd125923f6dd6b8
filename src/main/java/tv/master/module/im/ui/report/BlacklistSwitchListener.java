/*
 * Branches on the switch's checked state: checked opens the confirmation dialog, and unchecked
 * starts removal at once with no dialog.
 */
package tv.master.module.im.ui.report;

import android.view.View;

class BlacklistSwitchListener implements View.OnClickListener {
    final IMReportActivity activity;

    BlacklistSwitchListener(IMReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.blackItem.getSwitchButton().isChecked()) {
            activity.showBlacklistDialog();
        } else {
            activity.removeFromBlacklist();
        }
    }
}
