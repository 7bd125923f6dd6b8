/*
 * Handles a tap on the SMS tips text: if the fragment's arguments held an error URL, it opens that
 * page in a browser; otherwise it shows FindPwdFailedFragment.
 */
package tv.master.user.pwd;

import android.text.TextUtils;
import android.view.View;

import tv.master.user.UserNavigator;

class FindPwdSmsTipsClickListener implements View.OnClickListener {
    final FindPwdFragment owner;
    final String errorUrl;

    FindPwdSmsTipsClickListener(FindPwdFragment owner, String url) {
        this.owner = owner;
        this.errorUrl = url;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(errorUrl)) {
            UserNavigator.startBrowser(owner.getActivity(), "找回密码", errorUrl, null);
        } else {
            owner.addFragmentClass(FindPwdFailedFragment.class);
        }
    }
}
