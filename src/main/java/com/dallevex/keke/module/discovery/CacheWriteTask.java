/*
 * Runnable that replaces the presenter's disk-cached founds response under a fixed key, and does
 * nothing when the presenter's disk cache could not be created.
 */
package com.dallevex.keke.module.discovery;

import com.dallevex.MaiMai.GetFoundsRsp;

class CacheWriteTask implements Runnable {
    final DiscoveryPresenter presenter;
    final GetFoundsRsp rsp;

    CacheWriteTask(DiscoveryPresenter presenter, GetFoundsRsp rsp) {
        this.presenter = presenter;
        this.rsp = rsp;
    }

    @Override
    public void run() {
        if (presenter.cache != null) {
            presenter.cache.remove("discoveryCache");
            presenter.cache.put("discoveryCache", rsp);
        }
    }
}
