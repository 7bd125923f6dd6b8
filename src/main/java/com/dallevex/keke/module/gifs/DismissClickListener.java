/*
 * Closes the gift dialog when the outer parent layout is tapped.
 */
package com.dallevex.keke.module.gifs;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SendGiftDialog dialog;

    DismissClickListener(SendGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
