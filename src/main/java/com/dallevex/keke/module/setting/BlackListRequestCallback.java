/*
 * Applies one page of the fetch reply to BlackListActivity: it appends entries, advances
 * pageOffset, updates the loading footer and sets hasMore for the scroll listener.
 */
package com.dallevex.keke.module.setting;

import com.android.volley.VolleyError;
import com.duowan.ark.app.BaseApp;
import com.dallevex.MaiMai.GetRelaListRsp;
import com.dallevex.MaiMai.UsrRelaInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.network.ResponseCallback;

import java.util.List;

import tv.master.common.ui.recyclerview.LoadingFooter;
import tv.master.common.ui.recyclerview.LoadingFooterHelper;

class BlackListRequestCallback implements ResponseCallback<GetRelaListRsp> {
	final BlackListActivity activity;

	BlackListRequestCallback(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int id, GetRelaListRsp response) {
		activity.switchUI(0);
		final List<UsrRelaInfo> items = response.vInfos;
		// A non-empty page resets the footer to Normal. An empty page marks it TheEnd and, if
		// nothing is listed at all, switches to state 3 with the no-data text.
		if (items != null && items.size() > 0) {
			LoadingFooterHelper.setLoadingFooterState(activity.listView, LoadingFooter.State.Normal);
			activity.adapter.addItems(items);
			activity.pageOffset += 20;
		} else {
			if (activity.adapter.getItemCount() != 0) {
				activity.switchUI(0);
			} else {
				activity.switchUI(3, "",
					BaseApp.gContext.getString(R.string.black_nodata), null);
			}
			LoadingFooterHelper.setLoadingFooterState(activity.listView, LoadingFooter.State.TheEnd);
		}

		// Exactly 20 entries leave hasMore true, so the next scroll fetches again, possibly
		// getting an empty page; 7 entries set it false.
		if (items == null || items.size() < 20) {
			activity.hasMore = false;
		}
		if (items != null && items.size() >= 20) {
			activity.hasMore = true;
		}
	}

	@Override
	public void onFailure(VolleyError error) {
		if (activity.adapter.getItemCount() != 0) {
			activity.switchUI(0);
		} else {
			activity.switchUI(2, activity.retryListener);
		}
		// The footer returns to Normal, not Loading, so the scroll listener's early return does
		// not block the next attempt.
		LoadingFooterHelper.setLoadingFooterState(activity.listView, LoadingFooter.State.Normal);
	}
}
