/*
 * Retry action for the failure state: it sets load state 1 and then reloads the first page.
 */
package com.dallevex.keke.module.friendship;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final FriendListFragment fragment;

    RetryClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setLoadState(1);
        fragment.loadData(0);
    }
}
