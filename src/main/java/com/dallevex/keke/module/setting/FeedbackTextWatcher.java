/*
 * Updates the feedback page after every edit by rewriting the activity's character counter and
 * enabling or disabling the submit button. It writes straight into FeedbackActivity's countText
 * and submitButton fields, so both must be set before the watcher is attached and first fires.
 */
package com.dallevex.keke.module.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the feedback page's counter ("12/200") current and allows submitting only when there is
 * text.
 */
class FeedbackTextWatcher implements TextWatcher {
    /**
     * This is only the counter's denominator, because the watcher itself does not cap how much
     * text is entered.
     */
    static final int MAX_LENGTH = 200;

    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.countText.setText(s.length() + "/" + MAX_LENGTH);
        // After trimming, whitespace-only text such as "   " has length 0 and keeps submit
        // disabled, while the counter above still shows "3/200".
        activity.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
