/*
 * Click handler for the feedback item: counts the tap under Click/MyTab/Feedback before opening
 * the feedback screen from the fragment's activity, with null as the second argument.
 */
package com.dallevex.keke.module.mine;

import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class FeedbackClickListener implements View.OnClickListener {

    final MineFragment fragment;

    FeedbackClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.getInstance().reportTimes("Click/MyTab/Feedback");
        ActivityNavigator.openFeedback(fragment.getActivity(), null);
    }
}
