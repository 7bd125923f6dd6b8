/*
 * Dismisses the shared upgrade dialog when its close button is tapped.
 */
package com.dallevex.keke.module.upgrade;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        UpgradeHelper.upgradeDialog.dismiss();
    }
}
