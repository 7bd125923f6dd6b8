/*
 * Keeps the page indicator in step with the gift pager by passing it the previous and the newly
 * selected page index.
 */
package com.dallevex.keke.module.gifs;

import android.support.v4.view.ViewPager;

class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    final SendGiftDialog dialog;
    /**
     * Index last passed to the indicator; it starts at 0 to match the pager's first page.
     */
    int currentPage;

    GiftPageChangeListener(SendGiftDialog dialog) {
        this.dialog = dialog;
        currentPage = 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        dialog.giftIndicator.updateSelection(currentPage, position);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
