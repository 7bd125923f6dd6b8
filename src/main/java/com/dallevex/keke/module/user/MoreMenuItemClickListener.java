/*
 * Handles the rows of the more menu on the user page. The layout depends on follow: with follow
 * true the rows are unfollow, block and report; otherwise there are only block and report, so each
 * action sits one row higher.
 */
package com.dallevex.keke.module.user;

import android.view.View;
import android.widget.AdapterView;

import com.dallevex.MaiMai.RelationType;
import com.dallevex.keke.report.StatisticsHelper;
import tv.master.module.im.ui.report.IMReportActivity;

class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {
    final UserZoneActivity activity;
    /**
     * Must match the menu actually shown, because it decides how positions map to actions.
     */
    final boolean follow;

    MoreMenuItemClickListener(UserZoneActivity activity, boolean follow) {
        this.activity = activity;
        this.follow = follow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (follow) {
            if (position == 0) {
                // ATTENTION with false is the unfollow request, the reverse of the true that
                // FollowClickListener sends.
                activity.requestRelation(RelationType.ATTENTION, false);
            } else if (position == 1) {
                activity.blockUser();
            } else if (position == 2) {
                StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/More/Report");
                // The report screen gets code 2, the user id as a string, and whether eRela equals
                // 1.
                IMReportActivity.start(activity.getActivityContext(),
                        2,
                        activity.userUid + "",
                        activity.userCard.eRela == 1);
            }
        } else {
            if (position == 0) {
                activity.blockUser();
            } else if (position == 1) {
                StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/More/Report");
                IMReportActivity.start(activity.getActivityContext(),
                        2,
                        activity.userUid + "",
                        activity.userCard.eRela == 1);
            }
        }
    }
}
