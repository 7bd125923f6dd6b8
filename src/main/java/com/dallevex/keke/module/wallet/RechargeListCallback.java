/*
 * Handles the result of the product-list request started by RechargePresenter.loadProducts and
 * drives the screen through the presenter's WalletView. On failure it shows any message as a toast
 * and switches to status 2, the state that RechargeActivity pairs with a retry listener. On
 * success it switches to status 0 and refreshes the user header from the session cache. It then
 * shows the products, or status 3 when the list is null or empty.
 */
package com.dallevex.keke.module.wallet;

import android.text.TextUtils;

import java.util.List;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.RechargeInfo;
import tv.master.common.net.model.RechargeList;
import tv.master.common.utils.ToastUtil;

class RechargeListCallback extends BaseObserver<HttpResult<RechargeList>> {
    final RechargePresenter presenter;

    RechargeListCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(e.getMessage());
        }
        presenter.view.showPayStatus(2);
    }

    @Override
    protected void onSuccess(HttpResult<RechargeList> data) {
        presenter.view.showPayStatus(0);
        presenter.refreshUserInfo();

        List<RechargeInfo> list = data.data.getRechargeProductList();
        if (list != null && list.size() > 0) {
            presenter.view.showRechargeList(list);
        } else {
            presenter.view.showPayStatus(3);
        }
    }
}
