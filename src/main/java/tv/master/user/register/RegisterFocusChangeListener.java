/*
 * Shows a toast when the SMS code field gains focus while the phone field is still empty. Focus
 * itself is not blocked.
 */
package tv.master.user.register;

import android.text.TextUtils;
import android.view.View;

import tv.master.common.ui.widget.XEditText;

class RegisterFocusChangeListener implements XEditText.OnXFocusChangeListener {
    final RegisterActivity activity;

    RegisterFocusChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(activity.phoneInput.getText())) {
                activity.showToast("手机号不能为空");
            }
        }
    }
}
