/*
 * Handles a click on the home search entry by opening the search screen and then recording a click
 * statistic. The context given at construction must be a FragmentActivity, or the cast in onClick
 * throws.
 */
package com.dallevex.keke.module.home;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class HomeSearchClickListener implements View.OnClickListener {
    final HomeHeadView headView;
    final Context context;

    HomeSearchClickListener(HomeHeadView view, Context context) {
        this.headView = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openSearch((FragmentActivity) context, null);

        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Homepage/Search", "");
    }
}
