/*
 * Network request for relationship counts tied to MineFragment: on a success code it fills the
 * fragment's counters and new-fans badge, then stores the response in SessionCache for the next
 * refresh. Errors go to the base class only.
 */
package com.dallevex.keke.module.mine;

import android.view.View;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.GetRelaInfoReq;
import com.dallevex.MaiMai.GetRelaInfoRsp;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.utils.FormatUtils;

import tv.master.maimai.MaiMaiApi.GetRelaInfoRequest;

class RelaInfoRequest extends GetRelaInfoRequest {

    final MineFragment fragment;

    RelaInfoRequest(MineFragment mineFragment, GetRelaInfoReq req) {
        super(req);
        this.fragment = mineFragment;
    }

    @Override
    public void onResponse(int flag, GetRelaInfoRsp response, boolean isCached) {
        // Base handling runs first for every reply, failures included; isCached does not change
        // what is shown here.
        super.onResponse(flag, response, isCached);
        if (isSuccessCode(flag)) {
            fragment.showRelaInfo(response);
            // The badge shows only for positive counts, e.g. 7 new fans gives "+" followed by the
            // formatted 7; zero or less hides it.
            if (response.iNewFanNum > 0) {
                fragment.newFansText.setText("+" + FormatUtils.formatCount(response.iNewFanNum));
                fragment.newFansText.setVisibility(View.VISIBLE);
            } else {
                fragment.newFansText.setVisibility(View.GONE);
            }
            // Stored after the views are updated so the next requestRelaInfo can show these counts
            // straight away.
            SessionCache.friendInfoCache.set(response);
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }
}
