/*
 * Keeps the page indicator in step with the expression pager by remembering the previously
 * selected page.
 */
package com.dallevex.keke.module.expression;

import android.support.v4.view.ViewPager;

class ExpressionPageListener implements ViewPager.OnPageChangeListener {

    final ExpressionPanel outer;
    int currentPage;

    ExpressionPageListener(ExpressionPanel expressionPanel) {
        this.outer = expressionPanel;
        this.currentPage = 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Gives the indicator both old and new page so it can move its highlight, then stores the
        // new one; the initial 0 matches the pager's first page.
        outer.indicator.updateSelection(currentPage, position);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
