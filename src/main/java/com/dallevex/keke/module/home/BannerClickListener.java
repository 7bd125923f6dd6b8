/*
 * Opens a home banner's target URL through ActivityNavigator.openBrowser and reports the click,
 * using the banner's list position as the label. owner.context is cast directly to Activity, so it
 * must be one.
 */
package com.dallevex.keke.module.home;

import android.app.Activity;
import android.view.View;

import com.dallevex.MaiMai.BannerInfo;
import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.report.StatisticsHelper;

class BannerClickListener implements View.OnClickListener {

    final HomeAdapter owner;
    final BannerInfo banner;
    final int position;

    BannerClickListener(HomeAdapter owner, BannerInfo banner, int position) {
        this.owner = owner;
        this.banner = banner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openBrowser((Activity) owner.context, "", banner.sToUrl, null);
        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Homepage/Banner", position + "");
    }
}
