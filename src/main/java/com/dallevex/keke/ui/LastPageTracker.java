/*
 * Listens to page scrolls of one BaseViewPager and stores in that pager's atLastPage field whether
 * the current item is the adapter's last.
 */
package com.dallevex.keke.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

class LastPageTracker implements ViewPager.OnPageChangeListener {
    final BaseViewPager pager;

    LastPageTracker(BaseViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PagerAdapter adapter = pager.getAdapter();
        // Only a settled scroll (zero pixel offset) updates the flag: with 5 pages and current
        // item 4 it becomes true.
        if (adapter != null && positionOffsetPixels == 0)
            pager.atLastPage = pager.getCurrentItem() == adapter.getCount() - 1;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
