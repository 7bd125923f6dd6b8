/*
 * Forwards a row click's adapter position to BlackListActivity.showRemoveDialog, which resolves
 * the entry and opens the delete dialog.
 */
package com.dallevex.keke.module.setting;

import android.view.View;

import tv.master.common.ui.recyclerview.BaseRecyclerAdapter;

class BlackListItemClickListener implements BaseRecyclerAdapter.OnItemClickListener{
	final BlackListActivity activity;

	BlackListItemClickListener(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View itemView, int position) {
		activity.showRemoveDialog(position);

	}
}
