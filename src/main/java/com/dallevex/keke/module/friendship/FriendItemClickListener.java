/*
 * Handles a tap on a row of the relation list by recording a click statistic for the tab type and
 * then opening the tapped user's zone page.
 */
package com.dallevex.keke.module.friendship;

import android.content.Intent;
import android.view.View;

import com.dallevex.MaiMai.UsrRelaInfo;
import com.dallevex.keke.activity.ActivityNavigator;
import com.dallevex.keke.module.user.UserZoneActivity;
import com.dallevex.keke.report.StatisticsHelper;

import tv.master.common.ui.recyclerview.BaseRecyclerAdapter;

class FriendItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final FriendListFragment fragment;

    FriendItemClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Types 2, 3 and 4 are the three tabs the activity creates, in that order; any other type
        // reports nothing but still opens the page.
        switch (fragment.friendType) {
            case 2:
                StatisticsHelper.getInstance().reportTimes("Click/MyTab/Friends/List");
                break;
            case 3:
                StatisticsHelper.getInstance().reportTimes("Click/MyTab/Follow/List");
                break;
            case 4:
                StatisticsHelper.getInstance().reportTimes("Click/MyTab/Fans/List");
                break;
            default:
                break;
        }

        // A null item skips navigation; otherwise the user's lTid is passed under the
        // USER_ZONE_UID key.
        UsrRelaInfo info = fragment.adapter.getItem(position);
        if (info != null) {
            Intent intent = new Intent(fragment.getActivity(), UserZoneActivity.class);
            intent.putExtra("USER_ZONE_UID", info.lTid);
            ActivityNavigator.startActivityWithTransition(fragment.getActivity(), intent, null);
        }
    }
}
