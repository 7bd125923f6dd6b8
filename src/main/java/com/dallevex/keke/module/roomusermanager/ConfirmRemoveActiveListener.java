/*
 * Positive-button listener for the active-list removal dialog. It keeps the adapter position
 * captured when the dialog opened and hands it to removeActiveUser, which checks it again.
 */
package com.dallevex.keke.module.roomusermanager;

import android.view.View;

class ConfirmRemoveActiveListener implements View.OnClickListener {
    final UserManagerActivity activity;
    final int position;

    ConfirmRemoveActiveListener(UserManagerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.removeActiveUser(position);
    }
}
