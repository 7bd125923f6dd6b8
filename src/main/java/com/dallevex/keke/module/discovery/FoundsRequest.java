/*
 * Network callback for the founds request that maps the server reply onto view states and rows,
 * and writes successful replies to the disk cache.
 */
package com.dallevex.keke.module.discovery;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.FoundInfo;
import com.dallevex.MaiMai.GetFoundsReq;
import com.dallevex.MaiMai.GetFoundsRsp;
import tv.master.maimai.MaiMaiApi;

import java.util.List;

class FoundsRequest extends MaiMaiApi.GetFoundsRequest {
    final DiscoveryPresenter presenter;

    FoundsRequest(DiscoveryPresenter presenter, GetFoundsReq request) {
        super(request);
        this.presenter = presenter;
    }

    @Override
    public void onResponse(int flag, GetFoundsRsp response, boolean fromCache) {
        super.onResponse(flag, response, fromCache);
        // State 0 is set first, and the branches below may then switch to 3 for an empty list or 2
        // for a failure flag.
        presenter.view.setViewState(0);
        if (isSuccessCode(flag)) {
            List<FoundInfo> founds = response.vList;
            if (founds != null && founds.size() > 0) {
                presenter.view.showFounds(founds);
            } else {
                presenter.view.setViewState(3);
            }
            // Even a successful reply with an empty list overwrites the cache.
            presenter.saveCache(response);
        } else {
            presenter.view.setViewState(2);
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Network errors are left to the view, which keeps any rows already shown.
        presenter.view.onLoadError();
    }
}
