/*
 * Handles the tips link on the phone step. A non-empty URL from the server opens in a browser
 * titled 找回密码, while a null or empty one opens FindPwdFailedFragment instead.
 */
package tv.master.user.pwd;

import android.text.TextUtils;
import android.view.View;

import tv.master.user.UserNavigator;

class FindPwdTipsClickListener implements View.OnClickListener {
    final FindPwdPhoneFragment phoneFragment;
    final String tipsUrl;

    FindPwdTipsClickListener(FindPwdPhoneFragment phoneFragment, String tipsUrl) {
        this.phoneFragment = phoneFragment;
        this.tipsUrl = tipsUrl;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(tipsUrl)) {
            UserNavigator.startBrowser(phoneFragment.getActivity(), "找回密码", tipsUrl, null);
        } else {
            phoneFragment.addFragmentClass(FindPwdFailedFragment.class);
        }
    }
}
