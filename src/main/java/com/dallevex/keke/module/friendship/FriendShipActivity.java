/*
 * Hosts three relation-list tabs in a view pager under a sliding tab bar, with one
 * FriendListFragment for each type 2, 3 and 4, in that order. An optional tabNum extra, set
 * through start, picks the tab to open. onCreate reads it before building the views, and onStart
 * posts the switch to run after a short delay. A page listener keeps the header title in step with
 * the selected tab.
 */
package com.dallevex.keke.module.friendship;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dallevex.keke.R;
import com.dallevex.keke.activity.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseActivity;
import tv.master.common.base.FragmentTabAdapter;
import tv.master.common.ui.tabindicator.SlidingTabLayout;
import tv.master.common.ui.widget.HeadView;

public class FriendShipActivity extends BaseActivity {

    HeadView headView;
    ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private FragmentTabAdapter pagerAdapter;
    private List<android.support.v4.app.Fragment> fragments;
    String[] titles = {"好友", "关注", "粉丝"};
    int tabNum = 0;

    public static void start(Activity activity, int tabSelect) {
        Intent intent = new Intent(activity, FriendShipActivity.class);
        intent.putExtra("tabNum", tabSelect);
        ActivityNavigator.startActivityWithTransition(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendship);

        readTabNum();
        initViews();
    }

    private void initViews() {
        headView = (HeadView) findViewById(R.id.friend_head);
        tabLayout = (SlidingTabLayout) findViewById(R.id.friend_tabs);
        viewPager = (ViewPager) findViewById(R.id.friend_viewpager);

        // A limit of 2 keeps the other two pages' views alive whichever of the three pages is
        // shown.
        viewPager.setOffscreenPageLimit(2);

        fragments = new ArrayList<>();
        // The loop index is the friendType, so 2, 3 and 4 line up with titles indexes 0, 1 and 2.
        for (int i = 2; i <= 4; i++) {
            android.support.v4.app.Fragment fragment = new FriendListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("friendType", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 切换到设定的选设定的项
        if (tabNum != 0) {
            // Tab 0 is already selected by default, so only other indexes are posted, to run 50 ms
            // later on the tab layout's queue; this runs on each onStart.
            tabLayout.postDelayed(new DelayedTabSelector(this), 50);
        }
    }

    private void readTabNum() {
        if (getIntent() != null) {
            tabNum = getIntent().getIntExtra("tabNum", 0);
        }
    }

}
