/*
 * Sends the remove request built by BlackListRemoveDialogCallback and applies the reply to
 * BlackListActivity. On success it drops the entry from the shared list, refreshes the adapter,
 * and shows the empty state when nothing is left.
 */
package com.dallevex.keke.module.setting;

import com.android.volley.VolleyError;
import com.duowan.ark.app.BaseApp;
import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.MaiMai.EditRelaListRsp;
import com.dallevex.keke.R;

import java.util.Collections;

import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;
import tv.master.module.im.tim.FriendUtil;

class RemoveBlackRequest extends MaiMaiApi.EditRelaListRequest {
	final BlackListRemoveDialogCallback callback3;

	RemoveBlackRequest(BlackListRemoveDialogCallback callback, EditRelaListReq obj) {
		super(obj);
		this.callback3 = callback;
	}

	@Override
	public void onSuccess(int id, EditRelaListRsp response, boolean cache) {
		super.onSuccess(id, response, cache);
		// Only a reply that passes isSuccess changes the list; other replies leave it as it is.
		if (isSuccess(id)) {

			ToastUtil.show("移出黑名单成功");
			callback3.activity.blackList.remove(callback3.relaInfo);
			callback3.activity.adapter.notifyDataSetChanged();
			if (callback3.activity.adapter.getItemCount() == 0) {
				callback3.activity.switchUI(3, "",
					BaseApp.gContext.getString(R.string.black_nodata), null);
			}
		}
		// Runs after every onSuccess reply, whether or not isSuccess passed, and passes the
		// entry's lTid to FriendUtil.removeBlackList as a one-element string list.
		FriendUtil.removeBlackList(Collections.singletonList(String.valueOf(callback3.relaInfo.lTid)), null);
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
		// An error only shows a toast; the list is unchanged.
		ToastUtil.show("移出黑名单失败");
	}
}
