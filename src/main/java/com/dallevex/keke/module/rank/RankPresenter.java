/*
 * Starts rank requests through ApiClient and registers each subscription with DisposableManager.
 * Only one view field is set per instance: one built for a RankDataView serves loadRankTypes, and
 * one built for a RankListView serves loadRankList, because each callback reaches only its
 * matching field.
 */
package com.dallevex.keke.module.rank;

import android.content.Context;

import tv.master.common.base.DisposableManager;
import tv.master.common.net.ApiClient;

public class RankPresenter extends DisposableManager {
    RankContract.RankDataView dataView;
    RankContract.RankListView listView;
    private ApiClient api = new ApiClient();
    private Context context;

    public RankPresenter(Context context, RankContract.RankDataView dataView) {
        this.dataView = dataView;
        this.context = context;
    }

    public RankPresenter(Context context, RankContract.RankListView listView) {
        this.listView = listView;
        this.context = context;
    }

    public void loadRankTypes() {
        addDisposable(api.fetchRankTypes().subscribeWith(new RankTypeCallback(this, context, true)));
    }

    /**
     * id is the fragment's rankType string, passed on unchanged; results go to RankListCallback.
     */
    public void loadRankList(int type, String id) {
        addDisposable(api.fetchRankList(type, id).subscribeWith(new RankListCallback(this, context, true)));
    }
}
