/*
 * Keeps the home scroll layout pointed at the visible tab's list and reports which kind of tab was
 * selected.
 */
package com.dallevex.keke.module.home;

import android.support.v4.view.ViewPager;

import com.dallevex.keke.report.StatisticsHelper;
import tv.master.common.utils.AppConfigUtil;

class HomeTabPageListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeFragment owner;

    HomeTabPageListener(HomeFragment owner) { this.owner = owner; }

    @Override
    public void onPageSelected(int position) {
        // Uses the pager's current item rather than position, and the cast requires that fragment
        // to be a HomeListFragment.
        owner.scrollLayout.setCurrentScrollableContainer((HomeListFragment)owner.pagerAdapter.instantiateItem(owner.viewPager, owner.viewPager.getCurrentItem()));
        // A sort type of 0 at the selected position is reported as Hottest; any other value is
        // reported as newest.
        if(AppConfigUtil.sortTypes.get(position) == 0){
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/Homepage/Hottest", "");
        }else{
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/Homepage/newest", "");
        }
    }
}
