/*
 * Negative-button listener for UserManagerActivity's dialog confirming removal from the waiting
 * list; onClick has an empty body, so cancelling runs nothing in the activity.
 */
package com.dallevex.keke.module.roomusermanager;

import android.view.View;

class CancelRemoveWaitingListener implements View.OnClickListener {
    final UserManagerActivity activity;

    CancelRemoveWaitingListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
