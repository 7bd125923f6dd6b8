/*
 * Retry click handler that sets view state 1 again and restarts the cache-then-network founds
 * load.
 */
package com.dallevex.keke.module.discovery;

import android.view.View;

class FragmentRetryListener implements View.OnClickListener {
    final DiscoveryFragment fragment;

    FragmentRetryListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setViewState(1);
        fragment.presenter.loadFromCache();
    }
}
