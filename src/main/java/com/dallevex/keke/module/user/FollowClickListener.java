/*
 * Asks UserZoneActivity to follow the shown user unless the card's eRela stops it.
 */
package com.dallevex.keke.module.user;

import android.view.View;

import com.dallevex.MaiMai.RelationType;
import tv.master.common.utils.ToastUtil;

class FollowClickListener implements View.OnClickListener {
    final UserZoneActivity activity;

    FollowClickListener(UserZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // eRela 5 and eRela 1 each show a toast and return before any request is made. With 1, the
        // toast tells the user to unblock before following.
        if (activity.userCard.eRela == 5) {
            ToastUtil.show("由于对方的隐私设置，您的操作未成功");
            return;
        }

        if (activity.userCard.eRela == 1) {
            ToastUtil.show("您已拉黑了TA，解除拉黑才能关注哦~");
            return;
        }

        activity.requestRelation(RelationType.ATTENTION, true);
    }
}
