/*
 * Click listener for one search user result; it opens that user's zone through ActivityNavigator
 * with the context held by SearchItemBinder.
 */
package com.dallevex.keke.comm;

import android.view.View;

import com.dallevex.MaiMai.SearchUsrInfo;
import com.dallevex.keke.activity.ActivityNavigator;

final class UserClickListener implements View.OnClickListener {

    final SearchUsrInfo searchUser;

    UserClickListener(SearchUsrInfo searchUser) {
        this.searchUser = searchUser;
    }

    @Override
    public void onClick(View v) {
        if (SearchItemBinder.contextRef != null) {
            // Navigation uses lUid, while the row displays lMMId.
            ActivityNavigator.openUserZone(SearchItemBinder.contextRef.get(), searchUser.lUid);
        }
    }
}
