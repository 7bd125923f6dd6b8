/*
 * Keeps SetUserActivity's userInfo.sNick in step with the nickname field. After every edit the
 * whole current text is copied in, while the before and during callbacks do nothing.
 */
package tv.master.user.userinfo;

import android.text.Editable;

import tv.master.common.ui.widget.XEditText;

class NickTextWatcher implements XEditText.OnXTextChangeListener {
    final SetUserActivity activity;

    NickTextWatcher(SetUserActivity activity) {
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
        activity.userInfo.sNick = s.toString();
    }
}
