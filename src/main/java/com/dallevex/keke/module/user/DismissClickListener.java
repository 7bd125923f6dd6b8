/*
 * Cancel-button handler of the photo action dialog; the dismiss also unregisters the dialog from
 * Ark.
 */
package com.dallevex.keke.module.user;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final PhotoActionDialog dialog;

    DismissClickListener(PhotoActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
