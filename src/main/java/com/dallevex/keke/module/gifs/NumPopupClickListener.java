/*
 * Opens the quantity popup when the recipient-name row is tapped.
 */
package com.dallevex.keke.module.gifs;

import android.view.View;

class NumPopupClickListener implements View.OnClickListener {
    final SendGiftDialog dialog;

    NumPopupClickListener(SendGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showNumPopup();
    }
}
