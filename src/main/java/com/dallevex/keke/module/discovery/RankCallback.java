/*
 * Observer for the rank-type fetch that chooses which list the header shows: the rich list if it
 * is non-empty, otherwise the attraction list, otherwise null, which hides the avatars.
 */
package com.dallevex.keke.module.discovery;

import java.util.List;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.RankInfo;
import tv.master.common.net.model.RankTypeList;

class RankCallback extends BaseObserver<HttpResult<RankTypeList>> {
    final DiscoveryPresenter presenter;

    RankCallback(DiscoveryPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(HttpResult<RankTypeList> result) {
        // For example, an empty rich list with two attraction entries shows those two attraction
        // entries.
        if (result.data != null) {
            List<RankInfo> famous = result.data.getRichList();
            List<RankInfo> hot = result.data.getAttractionList();
            if (famous != null && famous.size() > 0) {
                presenter.view.showRanks(famous);
            } else {
                if (hot != null && hot.size() > 0) {
                    presenter.view.showRanks(hot);
                } else {
                    presenter.view.showRanks(null);
                }
            }
        } else {
            presenter.view.showRanks(null);
        }
    }

    /**
     * Failures are ignored, so the header keeps whatever it last displayed.
     */
    @Override
    protected void onFailure(BaseException e) {
    }
}
