/*
 * Presenter for the discovery tab that loads the cached founds response first, then always
 * requests fresh founds from the network, and separately fetches rank lists. Results go back
 * through DiscoveryView, and network responses are written to disk on another thread.
 */
package com.dallevex.keke.module.discovery;

import android.content.Context;

import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.GetFoundsReq;
import com.dallevex.MaiMai.GetFoundsRsp;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.session.UserIdBuilder;

import tv.master.common.cache.DiskCache;
import tv.master.common.base.DisposableManager;
import tv.master.common.net.ApiClient;

public class DiscoveryPresenter extends DisposableManager {

    private static final String CACHE_KEY = "discoveryCache";
    private ApiClient httpClient;
    DiskCache cache;
    DiscoveryView view;

    public DiscoveryPresenter(Context context, DiscoveryView view) {
        this.view  = view;
        httpClient = new ApiClient();
        try {
            // If the disk cache cannot be created, cache stays null and the cache read and write
            // tasks skip it.
            cache = new DiskCache(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadFromCache() {
        new LoadCacheTask(this).execute();
    }

    void applyFounds(GetFoundsRsp rsp) {
        if (rsp != null && rsp.vList != null && rsp.vList.size() > 0) {
            view.setViewState(0);
            view.showFounds(rsp.vList);
        }
        // This runs even when the cached response is null or empty, so a network request always
        // follows a cache load.
        requestFounds();
    }

    private void requestFounds() {
        new FoundsRequest(this,
                new GetFoundsReq(LoginHelper.getLoginUid(), UserIdBuilder.buildUserId().sUA)).execute();
    }

    public void loadRanks() {
        // The subscription is tracked through addDisposable so that the presenter's dispose() can
        // release it.
        addDisposable(httpClient.fetchRankTypes().subscribeWith(new RankCallback(this)));
    }

    final void saveCache(final GetFoundsRsp rsp) {
        ThreadUtil.runOnOtherThread(new CacheWriteTask(this, rsp));
    }
}
