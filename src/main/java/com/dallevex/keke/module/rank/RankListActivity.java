/*
 * Shows the full rich or charm board with a daily tab and a seven-day tab. onCreate tints the
 * status bar and reads the board type from the intent extra "type", 0 for rich and any other value
 * for charm. initViews then sets the matching title and background and builds two RankListFragment
 * pages whose arguments carry that type and the period strings "1" and "2". A ViewPager shows the
 * pages under a SlidingTabLayout, RankPageChangeListener reports tab switches, and the rule button
 * opens a dialog through showRuleDialog.
 */
package com.dallevex.keke.module.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.dallevex.keke.ui.DialogConstants;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseActivity;
import tv.master.common.base.FragmentTabAdapter;
import tv.master.common.ui.TitleBarHelper;
import tv.master.common.ui.tabindicator.SlidingTabLayout;

/**
 * 富豪榜/魅力榜--更多
 */

public class RankListActivity extends BaseActivity {

    private LinearLayout rootLayout;
    //标题
    private TextView titleText;
    //返回
    private ImageButton backButton3;
    //问号
    private ImageButton ruleButton;
    //日榜、七天榜两个选项
    private SlidingTabLayout tabLayout;
    //ViewPager
    private ViewPager viewPager;
    //ViewPager适配器
    private FragmentTabAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Titles follow fragment order: index 0 is the daily page with period "1" and index 1 the
     * seven-day page with period "2".
     */
    String[] tabTitles = {"日榜", "七天榜"};

    /**
     * Package-visible because RankPageChangeListener and RankRuleClickListener read it.
     */
    int rankType;//0--富豪榜 1--魅力榜


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        TitleBarHelper.setStatusBarColor(this, 0, findViewById(R.id.comm_title_ll));
        // rankType must be read before initViews, which uses it for the title, background and
        // fragment arguments. Reversing these calls always builds the rich board.
        readRankType();
        initViews();
    }


    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.rank_root);
        titleText = (TextView) findViewById(R.id.rank_list_title);
        backButton3 = (ImageButton) findViewById(R.id.rank_back_btn);
        ruleButton = (ImageButton) findViewById(R.id.rank_ask_btn);
        tabLayout = (SlidingTabLayout) findViewById(R.id.rank_list_indicator);
        viewPager = (ViewPager) findViewById(R.id.rank_list_pager);

        if (rankType == 0) {
            titleText.setText(BaseApp.gContext.getString(R.string.money_rank));
            rootLayout.setBackgroundResource(R.drawable.money_rank_bg);
        } else {
            titleText.setText(BaseApp.gContext.getString(R.string.charm_rank));
            rootLayout.setBackgroundResource(R.drawable.charm_rank_bg);
        }

        fragments = new ArrayList<>();
        // i runs from 1 to 2 and becomes the string period argument, so page 0 gets "1" and page 1
        // gets "2"; RankListItemClickListener treats "1" as daily.
        for (int i = 1; i <= 2; i++) {
            RankListFragment fragment = new RankListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", rankType);
            bundle.putString("rankType", i + "");
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The adapter gets two fragments and two titles, which must stay the same length.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new RankPageChangeListener(this));
        tabLayout.setViewPager(viewPager);


        backButton3.setOnClickListener(new RankListBackClickListener(this));
        ruleButton.setOnClickListener(new RankRuleClickListener(this));
    }

    private void readRankType() {
        if (getIntent() != null) {
            // A missing intent or a missing extra leaves 0, so the screen defaults to the rich
            // board.
            rankType = getIntent().getIntExtra("type", 0);
        }
    }

    /**
     * Builds a dialog with the given title and message, styled by RankTitleConfigurator and
     * RankRuleDialogConfig; its single positive button has no listener of its own.
     */
    void showRuleDialog(String title, String message) {
        new com.mylhyl.circledialog.CircleDialog.Builder(this)
                .setTitle(title)
                .configTitle(new RankTitleConfigurator(this))
                .setText(message)
                .configText(new RankRuleDialogConfig(this))
                .setPositive("明白了", (View.OnClickListener) null)
                .setWidth(DialogConstants.DEFAULT_WIDTH)
                .show();
    }


    @Override
    public boolean useImmersionMode() {
        return false;
    }
}
