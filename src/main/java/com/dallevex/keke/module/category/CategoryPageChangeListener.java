/*
 * Reports a hottest or newest tab click when the user switches pages, choosing the label from the
 * sort type at the selected position.
 */
package com.dallevex.keke.module.category;

import android.support.v4.view.ViewPager;

import com.dallevex.keke.report.StatisticsHelper;
import tv.master.common.utils.AppConfigUtil;

class CategoryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final RoomCategoryActivity activity;

    CategoryPageChangeListener(RoomCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions match AppConfigUtil.sortTypes because the activity builds one fragment per
        // entry in that order; sort type 0 is reported as Hottest and any other value as Newest.
        if (AppConfigUtil.sortTypes.get(position) == 0) {
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/Type/Hottest", "");
        } else {
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/Type/Newest", "");
        }
    }
}
