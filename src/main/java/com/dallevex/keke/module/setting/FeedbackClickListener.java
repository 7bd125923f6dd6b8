package com.dallevex.keke.module.setting;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every click goes to activity.submitFeedback(), and the clicked view is ignored.
	 */
	@Override
	public void onClick(View v) {
		activity.submitFeedback();
	}
}
