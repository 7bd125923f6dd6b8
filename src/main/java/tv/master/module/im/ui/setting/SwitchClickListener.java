/*
 * Handles taps on the blacklist switch by reading its checked state: checked asks for confirmation
 * before adding, while unchecked removes at once with no dialog.
 */
package tv.master.module.im.ui.setting;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {

    final IMSettingActivity activity;

    SwitchClickListener(IMSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.blackItem.getSwitchButton().isChecked()) {
            activity.showAddBlacklistDialog();
        } else {
            activity.removeFromBlacklist();
        }
    }
}
