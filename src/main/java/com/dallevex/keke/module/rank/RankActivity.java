/*
 * Shows the rank square screen: one RankCommonView panel for the rich board and one for the charm
 * board, each filled with its top three entries. onCreate binds the views and their click
 * listeners, tints the status bar through the title layout, then creates a RankPresenter with this
 * activity as its view and asks it to load. The presenter answers through the
 * RankContract.RankDataView callbacks, which either pass a list to a panel or put that panel into
 * its empty state. onDestroy disposes the presenter before the base class tears down.
 */
package com.dallevex.keke.module.rank;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dallevex.keke.R;

import java.util.List;

import tv.master.common.base.BaseActivity;
import tv.master.common.net.model.RankInfo;
import tv.master.common.ui.TitleBarHelper;

public class RankActivity extends BaseActivity implements RankContract.RankDataView {

    //标题栏
    private RelativeLayout titleLayout;
    //返回
    private ImageButton backButton2;
    //第一个布局
    private RankCommonView moneyRankView;
    //第二个布局
    private RankCommonView charmRankView;


    /**
     * Created in loadRanks during onCreate and disposed in onDestroy.
     */
    private RankPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        // Binds views and click listeners. It must run before TitleBarHelper.setStatusBarColor,
        // which is given titleLayout, and titleLayout is only assigned in here.
        initViews();
        TitleBarHelper.setStatusBarColor(this, 0, titleLayout);
        loadRanks();
    }


    private void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.comm_title_ll);
        backButton2 = (ImageButton) findViewById(R.id.rank_back_btn);
        moneyRankView = (RankCommonView) findViewById(R.id.money_rank);
        charmRankView = (RankCommonView) findViewById(R.id.charm_rank);
        backButton2.setOnClickListener(new RankBackClickListener(this));
        // The rich panel opens the full list with type 0 and the charm panel with type 1, the
        // values RankListActivity reads as rankType.
        moneyRankView.setOnClickListener(new RankMoneyClickListener(this));
        charmRankView.setOnClickListener(new RankCharmClickListener(this));
    }


    private void loadRanks() {
        presenter = new RankPresenter(this, this);
        presenter.loadRankTypes();
    }

    @Override
    public void showRichList(List<RankInfo> richList) {
        moneyRankView.setThreeRank(richList);
    }

    @Override
    public void showAttractionList(List<RankInfo> attractionList) {
        charmRankView.setThreeRank(attractionList);
    }

    @Override
    public void showRichEmpty() {
        moneyRankView.setEmpty(getString(R.string.rank_rich_null));
    }

    @Override
    public void showAttractionEmpty() {
        charmRankView.setEmpty(getString(R.string.rank_charm_null));
    }

    @Override
    public boolean useImmersionMode() {
        return false;
    }

    @Override
    protected void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }


}
