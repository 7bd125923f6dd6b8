/*
 * Turns a relation-list response into view updates, choosing the update by load mode and by
 * whether the page has content.
 */
package com.dallevex.keke.module.friendship;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.GetRelaListRsp;
import com.dallevex.MaiMai.UsrRelaInfo;
import com.dallevex.keke.network.ResponseCallback;

import java.util.List;

class RelaListCallback implements ResponseCallback<GetRelaListRsp> {
    final RelaListPresenter presenter;
    final int loadMode;

    RelaListCallback(RelaListPresenter presenter, int mode) {
        this.presenter = presenter;
        loadMode = mode;
    }

    @Override
    public void onSuccess(int code, GetRelaListRsp result) {
        presenter.view.stopRefresh();
        presenter.view.setLoadState(0);
        // Example with page size 20: a refresh with 20 entries replaces the list, a load more with
        // 7 appends them, moves offset up 20 and clears hasMore, an empty load more shows the end
        // footer, and an empty refresh shows state 3.
        List<UsrRelaInfo> list = result.vInfos;
        if (list != null && list.size() > 0) {
            if (loadMode == 0) {
                // first load or refresh
                presenter.view.showRefreshedData(list);
            } else {
                // load more
                presenter.offset = presenter.offset + 20;
                presenter.view.appendData(list);
            }
        } else {
            if (loadMode == 0) {
                // request empty
                presenter.view.setLoadState(3);
            } else {
                // the end
                presenter.view.showTheEnd();
                presenter.view.setLoadState(0);
            }
        }
        presenter.view.updateHasMore(list, 20);
    }

    @Override
    public void onFailure(VolleyError error) {
        // Every failure, including a non-success code passed on with a null error, stops the
        // refresh and lets the view choose between keeping its rows and showing the retry state.
        presenter.view.stopRefresh();
        presenter.view.showNoMore();
    }
}
