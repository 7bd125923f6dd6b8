/*
 * Keeps the position label of PhotoListAvtivity in step with the pager.
 */
package com.dallevex.keke.module.user;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoListAvtivity activity;

    PhotoPageChangeListener(PhotoListAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages are zero-based, so the first of five photos shows "1/5". The total is read from
        // the static photoList at each selection.
        activity.positionText.setText((position + 1) + "/" + PhotoListAvtivity.photoList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
