/*
 * Turns a tap in a gift grid page into the dialog's selected gift and redraws that page so the
 * highlight moves.
 */
package com.dallevex.keke.module.gifs;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final SendGiftDialog dialog;

    GiftItemClickListener(SendGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // Taps on grids backed by any other adapter type are ignored, leaving selectedGift
        // unchanged.
        if (adapter instanceof GiftAdapter) {
            GiftAdapter giftAdapter = (GiftAdapter) adapter;
            giftAdapter.setSelectedPosition(position);
            giftAdapter.notifyDataSetChanged();
            dialog.selectedGift = giftAdapter.getGift(position);
        }
    }
}
