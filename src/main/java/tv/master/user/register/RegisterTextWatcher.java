/*
 * Re-checks whether the submit button may be enabled after every edit. RegisterActivity attaches a
 * single instance to both the SMS code and password fields.
 */
package tv.master.user.register;

import android.text.Editable;

import tv.master.common.ui.widget.XEditText;

class RegisterTextWatcher implements XEditText.OnXTextChangeListener {
    final RegisterActivity activity;

    RegisterTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitState();
    }
}
