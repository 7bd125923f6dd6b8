/*
 * Async task that reads the cached founds response in the background and passes it, or null, to
 * the presenter when it finishes.
 */
package com.dallevex.keke.module.discovery;

import com.dallevex.MaiMai.GetFoundsRsp;

import tv.master.common.task.BetterAsyncTask;

class LoadCacheTask extends BetterAsyncTask<Void, Void, GetFoundsRsp> {
    final DiscoveryPresenter presenter;

    LoadCacheTask(DiscoveryPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    protected GetFoundsRsp runInBackground(Void... params) {
        // Returns null when there is no cache, and the cast relies on CacheWriteTask storing only
        // GetFoundsRsp under this key.
        return presenter.cache != null ? (GetFoundsRsp) presenter.cache.get("discoveryCache") : null;
    }

    @Override
    protected void onResult(GetFoundsRsp result) {
        super.onResult(result);
        presenter.applyFounds(result);
    }
}
