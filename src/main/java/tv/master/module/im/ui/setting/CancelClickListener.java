/*
 * Negative button of the add-to-blacklist dialog: it unchecks the switch again, because no request
 * was sent.
 */
package tv.master.module.im.ui.setting;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final IMSettingActivity activity;

    CancelClickListener(IMSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.blackItem.setSwitch(false);
    }
}
