/*
 * Applies a quantity picked in the popup list: it stores it in the static selectedNum, updates the
 * dialog's number text and closes the popup.
 */
package com.dallevex.keke.module.gifs;

import android.view.View;
import android.widget.AdapterView;

import tv.master.common.net.model.NumList;

class NumItemClickListener implements AdapterView.OnItemClickListener {
    final SendGiftDialog.NumListPopup popup;
    final SendGiftDialog dialog;

    NumItemClickListener(SendGiftDialog.NumListPopup popup, SendGiftDialog dialog) {
        this.popup = popup;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int num = ((NumList) dialog.numList.get(position)).getNumber();
        // The quantity is static, so the next dialog's initViews shows this same value.
        SendGiftDialog.selectedNum = num;
        dialog.setNumber(SendGiftDialog.selectedNum);
        popup.dismiss();
    }
}
