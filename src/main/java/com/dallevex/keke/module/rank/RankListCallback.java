/*
 * Handles the rank-list response for a RankPresenter built with a RankListView. It always stops
 * the pull-to-refresh spinner first, then either shows the empty state or splits the entries
 * between the header and the list.
 */
package com.dallevex.keke.module.rank;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.RankInfo;
import tv.master.common.net.model.RankList;

class RankListCallback extends BaseObserver<HttpResult<RankList>> {
    final RankPresenter presenter;

    RankListCallback(RankPresenter presenter, Context context, boolean isShow) {
        super(context, isShow);
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException e) {
        // On failure, showNoMore keeps any content already shown and falls back to the retry tip
        // only when nothing is loaded.
        presenter.listView.stopRefresh();
        presenter.listView.showNoMore();
    }

    @Override
    protected void onSuccess(HttpResult<RankList> rankListHttpResult) {
        presenter.listView.stopRefresh();
        List<RankInfo> list = rankListHttpResult.data.getDataList();
        // Null or empty data shows state 3, the per-board empty tip, instead of the lists.
        if (list == null || list.size() <= 0){
            presenter.listView.showState(3);
            return;
        }
        presenter.listView.showState(0);
        // The first three entries go to the header and the rest to the adapter. For example, 10
        // entries send indices 0-2 to showRichList and 3-9 to showAttractionList, while 2 entries
        // all go to the header and the list is cleared.
        if (list.size() < 3) {
            presenter.listView.showAttractionList(new ArrayList<>());
            presenter.listView.showRichList(list);
        } else {
            presenter.listView.showAttractionList(list.subList(3, list.size()));
            presenter.listView.showRichList(list.subList(0, 3));
        }
    }
}
