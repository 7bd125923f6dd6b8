/*
 * Hosts the home screen: a header with a title and a search icon above a pull-to-refresh
 * ScrollableLayout, whose ViewPager holds one HomeListFragment per configured sort type. As the
 * scroll position changes, the header fades and the status bar switches modes. onResume and
 * onAction reapply the status bar state based on whether the scroll is at its maximum.
 * HomeRefreshHandler handles pull-to-refresh, and showNoMore ends the refresh indicator.
 */
package com.dallevex.keke.module.home;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.dallevex.keke.activity.main.tab.helper.TabHelper;
import com.dallevex.keke.comm.NetworkAwareActivity;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.ui.cube.PtrClassicFrameLayout;
import com.dallevex.keke.ui.mainscroll.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.FragmentTabAdapter;
import tv.master.common.ui.TitleBarHelper;
import tv.master.common.ui.tabindicator.SlidingTabLayout;
import tv.master.common.ui.widget.CustomViewPager;
import tv.master.common.utils.AppConfigUtil;

public class HomeFragment extends NetworkAwareActivity implements TabHelper.TabEnum.TabAction, ScrollableLayout.ScrollCallback {

    private LinearLayout headLayout;
    private View statusBar;
    private TextView titleText;
    private ImageView rightIcon;
    private PtrClassicFrameLayout refreshLayout;
    ScrollableLayout scrollLayout;
    private SlidingTabLayout tabLayout;
    CustomViewPager viewPager;
    FragmentTabAdapter pagerAdapter;

    private List<Fragment> pages;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The status bar starts transparent (colour 0) and in light mode, matching the unscrolled
        // header.
        TitleBarHelper.setStatusBarColor(getActivity(), 0, null);
        TitleBarHelper.setStatusBarLightMode(getActivity(), true);

        bindViews(view);
    }

    @Override
    public boolean hasCommonTitle() {
        return false;
    }

    private void bindViews(View view) {
        headLayout = view.findViewById(R.id.home_head_ly);
        statusBar = view.findViewById(R.id.home_head_status);
        titleText = view.findViewById(R.id.home_head_title);
        rightIcon = view.findViewById(R.id.home_head_right);
        rightIcon.setOnClickListener(new SearchClickListener(this));

        refreshLayout = view.findViewById(R.id.home_ptr);
        scrollLayout = view.findViewById(R.id.home_scroll);

        tabLayout = view.findViewById(R.id.home_tabs);
        viewPager = view.findViewById(R.id.home_viewpager);

        // From API 19, a spacer view as tall as the status bar keeps the header below it; the -1
        // width is MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = TitleBarHelper.getStatusBarHeight((Context) getActivity());
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(-1, statusBarHeight));
            updateStatusBar();
        }

        pages = new ArrayList<>();
        // Each page receives its sort type through the "homeType" argument. The list needs at
        // least one type, because page 0 becomes the initial scroll container below.
        for (int i=0; i< AppConfigUtil.sortTypes.size(); i++) {
            HomeListFragment fragment = new HomeListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("homeType", AppConfigUtil.sortTypes.get(i));
            fragment.setArguments(bundle);
            pages.add(fragment);
        }
        // Page 0 is the scrollable container to begin with; page changes go to
        // HomeTabPageListener.
        scrollLayout.setCurrentScrollableContainer((HomeListFragment)pages.get(0));
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), pages, AppConfigUtil.getFindSortNames());

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new HomeTabPageListener(this));
        scrollLayout.setOnScrollListener(this);

        refreshLayout.setPullEnabled(true);
        refreshLayout.setPtrHandler(new HomeRefreshHandler(this));
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Only ends the refresh indicator. The null check covers calls made before the views are
     * bound.
     */
    public void showNoMore() {
        if (null != refreshLayout) {
            refreshLayout.refreshComplete();
        }
    }

    final void refreshCurrentPage() {
        int pos = viewPager.getCurrentItem();
        // Gets the fragment for the visible tab through the adapter, then asks it to load with (0,
        // 1, true).
        HomeListFragment fragment = (HomeListFragment) pagerAdapter.instantiateItem(viewPager, pos);
        fragment.loadData(0, 1, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Light mode is turned off once the header is fully scrolled, matching the white title
        // that onScrollChanged draws in that state.
        if (isVisible()) {
            TitleBarHelper.setStatusBarColor(getActivity(), 0, null);

            if (null != scrollLayout) {
                if (scrollLayout.isScrolledToMax()) {
                    TitleBarHelper.setStatusBarLightMode(getActivity(), false);
                } else {
                    TitleBarHelper.setStatusBarLightMode(getActivity(), true);
                }
            }
        }
    }

    @Override
    public void onAction() {
        // Reapplies the same status bar state as onResume, then reports a home page view.
        TitleBarHelper.setStatusBarColor(getActivity(), 0, null);
        if (null != scrollLayout) {
            if (scrollLayout.isScrolledToMax()) {
                TitleBarHelper.setStatusBarLightMode(getActivity(), false);
            } else {
                TitleBarHelper.setStatusBarLightMode(getActivity(), true);
            }
        }
        StatisticsHelper.getInstance().reportTimesWithLabel("Pageview/Homepage", "");
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onScrollChanged(int dx, int dy) {
        // dx acts as the current scroll and dy as its limit, and percent is their ratio. For
        // example, dx 30 and dy 120 give 0.25 and a header alpha of (int) (255 − 63.75) = 191.
        // With dy 0, float division throws nothing, and any dx of 0 or more takes the first
        // branch.
        float percent = 1.0f * dx / dy;

        if (dx  >=  dy) {
            // At or past the limit, the header is transparent, the title white and the search icon
            // shown. The header image sits behind the refresh layout and light mode is off.
            headLayout.getBackground().mutate().setAlpha(0);
            titleText.setTextColor(ContextCompat.getColor(BaseApp.gContext, R.color.white));
            rightIcon.setVisibility(View.VISIBLE);

            refreshLayout.setBackgroundResource(R.drawable.background_head);

            TitleBarHelper.setStatusBarLightMode(getActivity(), false);
        } else {
            // Below the limit, the header becomes more transparent as the scroll nears the limit.
            // The search icon is hidden and the plain app background returns.
            titleText.setTextColor(ContextCompat.getColor(BaseApp.gContext, R.color.head_color));
            headLayout.getBackground().mutate().setAlpha((int) (255.0f - percent * 255.0f));

            updateStatusBar();
            rightIcon.setVisibility(View.GONE);

            refreshLayout.setBackgroundColor(ContextCompat.getColor(BaseApp.gContext, R.color.app_fg));
            TitleBarHelper.setStatusBarLightMode(getActivity(), true);
        }
    }

    private void updateStatusBar() {
        // Where dark status icons are supported, the bar is transparent over the light header;
        // otherwise it is black, so the default light icons stay readable.
        if (TitleBarHelper.isStatusBarDarkFontSupported()) {
            statusBar.setBackgroundColor(ContextCompat.getColor(BaseApp.gContext, R.color.transparent));
        } else {
            statusBar.setBackgroundColor(ContextCompat.getColor(BaseApp.gContext, R.color.black));
        }
    }
}
