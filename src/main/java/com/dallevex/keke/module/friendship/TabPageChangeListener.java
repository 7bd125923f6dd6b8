/*
 * Sets the activity's header title to the selected page's tab name, in the same order as the
 * activity's titles array; any other position leaves the title unchanged.
 */
package com.dallevex.keke.module.friendship;

import android.support.v4.view.ViewPager;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FriendShipActivity activity;

    TabPageChangeListener(FriendShipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        switch (position) {
            case 0:
                activity.headView.setTitleText("好友");
                break;
            case 1:
                activity.headView.setTitleText("关注");
                break;
            case 2:
                activity.headView.setTitleText("粉丝");
                break;
            default:
                break;
        }
    }
}
