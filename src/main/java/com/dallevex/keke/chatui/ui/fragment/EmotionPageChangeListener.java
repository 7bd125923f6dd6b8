/*
 * Keeps the emoji page indicator in step with the ViewPager by remembering the last selected page,
 * so the indicator can move its selection from the old page to the new one.
 */
package com.dallevex.keke.chatui.ui.fragment;

import android.support.v4.view.ViewPager;

class EmotionPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Starts at 0, matching the pager's first page.
     */
    int currentPage = 0;
    final ChatEmotionFragment fragment;

    EmotionPageChangeListener(ChatEmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        this.fragment.indicatorView.updateSelection(this.currentPage, position);
        this.currentPage = position;
    }
}
