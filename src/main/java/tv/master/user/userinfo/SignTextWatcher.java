package tv.master.user.userinfo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the typed length against the 140-character limit ("12/140") and lets the signature be
 * saved only when there is text.
 */
class SignTextWatcher implements TextWatcher {
    final UpdateUserSignActivity activity;

    SignTextWatcher(UpdateUserSignActivity activity) {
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
        activity.countView.setText(s.length() + "/140");
        activity.titleView6.setRightTvEnable(!TextUtils.isEmpty(s.toString().trim()));
    }
}
