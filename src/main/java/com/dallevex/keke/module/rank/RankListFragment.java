/*
 * Shows one ranking board, chosen by the "type" and "rankType" arguments, as a header view with
 * the top entries above a RecyclerView with the rest, inside a pull-to-refresh layout. refreshData
 * hides the content and asks a RankPresenter for the list. RankListCallback then calls back
 * through the RankListView methods to fill the header and adapter, switch between content, retry
 * and empty states, and stop the spinner. Pull-to-refresh and the retry tip both call refreshData,
 * and the scroll listener turns the refresh layout's enabled flag on or off.
 */
package com.dallevex.keke.module.rank;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseFragment;
import tv.master.common.net.model.RankInfo;
import tv.master.common.ui.recyclerview.HeaderFooterHelper;
import tv.master.common.ui.recyclerview.HeaderFooterAdapter;

public class RankListFragment extends BaseFragment implements RankContract.RankListView {
    /**
     * Board period string taken from the arguments; "1" and "2" pick the day and week empty-tip
     * texts in showState.
     */
    private String rankType;
    /**
     * 0 selects the rich colour and texts, 1 the charm ones.
     */
    private int type;
    private RecyclerView recyclerView;
    private RankHeadView headView;
    /**
     * Package-private so RankScrollListener can enable or disable pulling.
     */
    SwipeRefreshLayout refreshLayout;
    private TextView tipsView;
    private RankListAdapter adapter;
    private RankPresenter presenter;
    private HeaderFooterAdapter wrapperAdapter = null;
    /**
     * Set once the header has been filled; showNoMore counts it as existing content even when the
     * adapter is empty.
     */
    private boolean headShown = false;
    private View bgView;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rank_list, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    protected void onLoadData() {
        // refreshData needs presenter, which initViews creates from createContentView, so this
        // must run after the view is built.
        refreshData();
    }

    @Override
    public void showRichList(List<RankInfo> list) {
        bgView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        headView.setVisibility(View.VISIBLE);
        // The header receives at most three entries, as split by RankListCallback.
        headView.showRank(list, type);
        headShown = true;
    }

    @Override
    public void showAttractionList(List<RankInfo> list) {
        bgView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        // Clearing before updateData makes each response replace the rows instead of appending to
        // them.
        adapter.clear();
        adapter.updateData(list, type, rankType);
    }

    @Override
    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showState(int state) {
        // 0 shows the content, 1 hides both content and tip while a request runs, 2 shows a
        // tappable reload tip, and 3 shows an empty tip that cannot be tapped.
        switch (state) {
            case 0:
                refreshLayout.setVisibility(View.VISIBLE);
                tipsView.setVisibility(View.GONE);
                break;
            case 1:
                refreshLayout.setVisibility(View.GONE);
                tipsView.setVisibility(View.GONE);
                break;
            case 2:
                refreshLayout.setVisibility(View.GONE);
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(BaseApp.gContext.getString(R.string.reload));
                tipsView.setOnClickListener(new RetryClickListener(this));
                break;
            case 3:
                refreshLayout.setVisibility(View.GONE);
                tipsView.setVisibility(View.VISIBLE);
                // The listener is removed so that tapping an empty board's tip does not retry.
                tipsView.setOnClickListener(null);
                // Only type 0 or 1 combined with rankType "1" or "2" sets a text; any other
                // combination leaves the tip's previous text in place.
                if (type == 0) {
                    if (rankType.equals("1")) {
                        tipsView.setText(BaseApp.gContext.getString(R.string.rank_rich_day_null));
                    } else if (rankType.equals("2")) {
                        tipsView.setText(BaseApp.gContext.getString(R.string.rank_rich_week_null));
                    }
                } else if (type == 1) {
                    if (rankType.equals("1")) {
                        tipsView.setText(BaseApp.gContext.getString(R.string.rank_charm_day_null));
                    } else if (rankType.equals("2")) {
                        tipsView.setText(BaseApp.gContext.getString(R.string.rank_charm_week_null));
                    }
                }
        }
    }

    @Override
    public void showNoMore() {
        // After a failure, anything already shown (adapter rows or a filled header) stays visible;
        // only a screen with nothing loaded switches to the retry tip.
        if (adapter.getItemCount() != 0 || headShown) {
            showState(0);
            adapter.notifyDataSetChanged();
        } else {
            showState(2);
        }
    }

    private void initViews(View rootView) {
        // Without arguments, type stays 0 and rankType stays null.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            rankType = getArguments().getString("rankType");
        }
        bgView = rootView.findViewById(R.id.rank_bg);
        refreshLayout = rootView.findViewById(R.id.rank_list_refresh);
        headView = new RankHeadView(getActivity());
        tipsView = rootView.findViewById(R.id.tips_tv);
        recyclerView = rootView.findViewById(R.id.rank_list_rv);
        if (type == 0){
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.rich_color));
        } else {
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.charm_color));
        }
        adapter = new RankListAdapter(getActivity(), new ArrayList<>());
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // The header is added after the wrapper adapter is set on the RecyclerView.
        HeaderFooterHelper.addHeader(recyclerView, headView);
        recyclerView.addOnScrollListener(new RankScrollListener(this));
        refreshLayout.setOnRefreshListener(new RankRefreshListener(this));

        // Created last and bound through the RankListView constructor, so RankListCallback reports
        // back to this fragment.
        presenter = new RankPresenter(getActivity(), this);

    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean hasCommonTitle() {
        return false;
    }

    final void refreshData() {
        // State 1 hides the old content and tip until the callback picks state 0 or 3, or
        // showNoMore picks a state.
        showState(1);
        presenter.loadRankList(type, rankType);
    }
}
