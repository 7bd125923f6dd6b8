package tv.master.user.userinfo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows the typed length against the 16-character limit ("5/16") and lets the nickname be saved
 * only when there is text.
 */
class NickCountTextWatcher implements TextWatcher {
    final UpdateNickNameActivity activity;
    final TextView countView;

    NickCountTextWatcher(UpdateNickNameActivity activity, TextView countView) {
        this.activity = activity;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        countView.setText(s.length() + "/16");
        activity.titleView5.setRightTvEnable(!TextUtils.isEmpty(s.toString().trim()));
    }
}
