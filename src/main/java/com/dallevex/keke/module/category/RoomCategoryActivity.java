/*
 * Shows the rooms of one room type as swipeable tabs, with one RoomListFragment per configured
 * sort type. The intent supplies the room type and title. Each fragment gets its sort type as
 * listType plus the shared roomType in its arguments, and loads its own list. Tab titles come from
 * AppConfigUtil.getRecentSortNames, and page changes are reported by CategoryPageChangeListener.
 */
package com.dallevex.keke.module.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dallevex.keke.R;
import com.dallevex.keke.comm.SearchItemBinder;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseActivity;
import tv.master.common.base.FragmentTabAdapter;
import tv.master.common.ui.tabindicator.SlidingTabLayout;
import tv.master.common.ui.widget.HeadView;
import tv.master.common.utils.AppConfigUtil;

// 分类房间列表Activity
public class RoomCategoryActivity extends BaseActivity {
    private static final String TAG = "RoomCategoryActivity";
    private HeadView headView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private int roomType;
    private String title2;

    private FragmentTabAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_category);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity with SearchItemBinder each time the activity starts.
        SearchItemBinder.setContext(this);
    }

    private void initViews() {
        // Without an intent, roomType stays 0 and the title is null.
        if (getIntent() != null) {
            roomType = getIntent().getIntExtra("roomType", 0);
            title2 = getIntent().getStringExtra("title");
        }
        headView = (HeadView) findViewById(R.id.category_title);
        headView.setTitleText(title2);
        headView.setRightTvAction(new NewTypeClickListener(this));

        tabLayout = (SlidingTabLayout) findViewById(R.id.category_tabs);
        viewPager = (ViewPager) findViewById(R.id.category_viewpager);

        fragments = new ArrayList<>();
        // Fragments are created in sortTypes order, which CategoryPageChangeListener relies on to
        // map a page position back to its sort type.
        for (int i = 0; i < AppConfigUtil.sortTypes.size(); i++) {
            RoomListFragment fragment = new RoomListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("listType", AppConfigUtil.sortTypes.get(i));
            bundle.putInt("roomType", roomType);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(),
                fragments, AppConfigUtil.getRecentSortNames());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new CategoryPageChangeListener(this));
        tabLayout.setViewPager(viewPager);

    }
}
