/*
 * Gives the top panel a click handler so its taps are consumed there and never reach the
 * dismissing parent layout.
 */
package com.dallevex.keke.module.gifs;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SendGiftDialog dialog;

    EmptyClickListener(SendGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //防止点击穿透
    }
}
