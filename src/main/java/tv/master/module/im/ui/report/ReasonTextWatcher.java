/*
 * Updates the activity's counter view after each edit of the report text, pairing the current
 * length with the configured maximum.
 */
package tv.master.module.im.ui.report;

import android.text.Editable;
import android.text.TextWatcher;

import tv.master.module.im.R;

/**
 * Shows how many characters of the report text are used, e.g. "12/100".
 */
class ReasonTextWatcher implements TextWatcher {
    final IMReportActivity activity;

    ReasonTextWatcher(IMReportActivity activity) {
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
        // The maximum is read from resources on every call; the length counts UTF-16 chars, so
        // some emoji add two.
        activity.countView.setText(s.length() + "/" + activity.getResources().getInteger(R.integer.im_report_max));
    }
}
