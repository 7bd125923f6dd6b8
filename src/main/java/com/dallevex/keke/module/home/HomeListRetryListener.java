/*
 * Retries a failed page: it shows page state 1, then reloads the first page from the network with
 * fresh room types.
 */
package com.dallevex.keke.module.home;

import android.view.View;

class HomeListRetryListener implements View.OnClickListener {
    final HomeListFragment fragment;

    HomeListRetryListener(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPageChanged(1);
        fragment.loadData(0, 1, true);
    }
}
