/*
 * Shows one home list page for the homeType passed in its arguments, in a RecyclerView whose
 * HomeAdapter is wrapped in a HeaderFooterAdapter that carries a loading footer. HomeDataLoader
 * fetches the data and calls back through HomeContract.HomeCallback; these callbacks replace or
 * append items, set the footer state and switch the page state. loadedCount and totalCount,
 * updated through onScrolled, let HomeListLoadMoreListener decide whether another page exists.
 */
package com.dallevex.keke.module.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.ui.mainscroll.child.MainScrollChild;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseFragment;
import tv.master.common.ui.recyclerview.EndlessRecyclerOnScrollListener;
import tv.master.common.ui.recyclerview.LoadingFooter;
import tv.master.common.ui.recyclerview.LoadingFooterHelper;
import tv.master.common.ui.recyclerview.HeaderFooterAdapter;

public class HomeListFragment extends BaseFragment implements HomeContract.HomeCallback, MainScrollChild {

    private int homeType;
    RecyclerView recyclerView;
    private HomeAdapter adapter;
    private HeaderFooterAdapter wrapperAdapter;
    private HomeDataLoader dataLoader;
    /**
     * loadedCount sums the item counts delivered since the last first-page load; totalCount is the
     * latest room total from the server.
     */
    int totalCount = 0, loadedCount = 0;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.home_list);
        adapter = new HomeAdapter(getActivity(), new ArrayList<Object>());
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.addItemDecoration(new HomeDividerDecoration(getActivity()));
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        applyBackgroundRes(recyclerView);

        if (getArguments() != null)
            homeType = getArguments().getInt("homeType");

        dataLoader = new HomeDataLoader(getActivity(), this);
        // Page state 1 is also what the retry listener shows before it reloads.
        showStateWithDefaults(1);
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener exists before
     * initView registers it.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new HomeListLoadMoreListener(this);

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onLoadData() {
        // Requests the first page, cache first, with a fresh room-type fetch.
        loadData(0, 0, true);
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    public void loadData(int flag, int sourceFlag, boolean isFresh) {
        dataLoader.loadHomeData(homeType, flag, sourceFlag, isFresh);
    }

    private View.OnClickListener retryListener = new HomeListRetryListener(this);

    @Override
    public void onDataAndTypesLoaded(List<Object> data, List<RoomTypeInfo> types) {
        // Resets the count because this callback replaces the whole list.
        loadedCount = 0;
        adapter.clear();
        // The type list goes in as a single element: with 8 items it lands at index 5, with 3
        // items it is appended at index 3. This changes the caller's list, so RoomListRequest's
        // later size count includes it.
        if (types != null && types.size() > 0) {
            if (data.size() > 5)
                data.add(5, types);
            else
                data.add(types);
        }
        adapter.addItems(data, homeType);
        LoadingFooterHelper.setLoadingFooterState(recyclerView, LoadingFooter.State.Normal);

    }

    @Override
    public void onDataLoaded(List<Object> data) {
        LoadingFooterHelper.setLoadingFooterState(recyclerView, LoadingFooter.State.Normal);
        adapter.addItems(data, homeType);
    }

    @Override
    public void onScrolled(int loadedNum, int totalNum) {
        this.loadedCount += loadedNum;
        this.totalCount = totalNum;
    }

    @Override
    public void showNoMore() {
        LoadingFooterHelper.setLoadingFooterState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void hideLoading() {
        LoadingFooterHelper.setLoadingFooterState(recyclerView, LoadingFooter.State.Normal);
        // Sets page state 0 when items exist and 2 when the adapter is empty.
        if (adapter.getItemCount() != 0)
        {
            onPageChanged(0);
            adapter.notifyDataSetChanged();
        }
        else
        {
            onPageChanged(2);
        }
    }

    /**
     * Requires a HomeFragment parent, or the cast throws.
     */
    @Override
    public void onRefreshComplete() {

        ((HomeFragment) getParentFragment()).showNoMore();
    }

    @Override
    public void onPageChanged(int state) {
        showStateWithListener(state, retryListener);
    }

    @Override
    public boolean hasCommonTitle() {
        return false;
    }

}
