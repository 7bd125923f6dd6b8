/*
 * Handles the rank-type response for a RankPresenter built with a RankDataView. It stores the
 * response's version under the "rank_key" preference. It then passes the rich and attraction lists
 * each to its show method, or to its empty method when that list is null or empty.
 */
package com.dallevex.keke.module.rank;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.RankInfo;
import tv.master.common.net.model.RankTypeList;
import tv.master.common.utils.ToastUtil;

class RankTypeCallback extends BaseObserver<HttpResult<RankTypeList>> {
    final RankPresenter presenter;

    RankTypeCallback(RankPresenter presenter, Context context, boolean isShow) {
        super(context, isShow);
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException e) {
        // Failures show a toast only when there is a message; the data view is not told.
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(e.getMessage());
        }
    }

    @Override
    protected void onSuccess(HttpResult<RankTypeList> rankTypeListHttpResult) {
        // Saved before the lists are checked, so the version is stored even when both lists are
        // empty.
        com.dallevex.keke.ui.swipeback.PreferenceUtil.save(context, "rank_key", rankTypeListHttpResult.data.getVersion());
        List<RankInfo> rich = rankTypeListHttpResult.data.getRichList();
        List<RankInfo> charm = rankTypeListHttpResult.data.getAttractionList();
        if (rich != null && rich.size() > 0) {
            presenter.dataView.showRichList(rich);
        } else {
            presenter.dataView.showRichEmpty();
        }
        if (charm != null && charm.size() > 0) {
            presenter.dataView.showAttractionList(charm);
        } else {
            presenter.dataView.showAttractionEmpty();
        }
    }
}
