/*
 * On confirmation of the delete dialog, adds the chosen entry's lTid to the activity's removeIds
 * and sends an EditRelaListReq through RemoveBlackRequest, which handles the reply.
 */
package com.dallevex.keke.module.setting;

import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.MaiMai.UsrRelaInfo;
import com.dallevex.keke.session.UserIdBuilder;

import tv.master.common.ui.dialog.DeleteDialog;

class BlackListRemoveDialogCallback implements DeleteDialog.ConfirmCallback {
	final BlackListActivity activity;
	final UsrRelaInfo relaInfo;

	BlackListRemoveDialogCallback(BlackListActivity activity, UsrRelaInfo relaInfo) {
		this.activity = activity;
		this.relaInfo = relaInfo;
	}

	@Override
	public void onConfirm() {
		// A null entry sends nothing and leaves the list as it is.
		if (relaInfo != null) {
			activity.removeIds.add(relaInfo.lTid);
			new RemoveBlackRequest(this, new EditRelaListReq(UserIdBuilder.buildUserId(), 1, null, activity.removeIds)).execute();
		}
	}
}
