/*
 * Negative-button listener for UserManagerActivity's dialog confirming removal from the active
 * list; onClick has an empty body, so cancelling runs nothing in the activity.
 */
package com.dallevex.keke.module.roomusermanager;

import android.view.View;

class CancelRemoveActiveListener implements View.OnClickListener {
    final UserManagerActivity activity;

    CancelRemoveActiveListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
