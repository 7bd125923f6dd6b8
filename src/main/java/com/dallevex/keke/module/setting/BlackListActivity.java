/*
 * Lists UsrRelaInfo entries in a paged RecyclerView and lets a row click remove one after
 * confirmation. loadBlackList asks RelaListFetcher for 20 entries from pageOffset;
 * BlackListRequestCallback appends them, advances pageOffset and sets hasMore, which
 * BlackListScrollListener checks before the next fetch. blackList is the same list object the
 * adapter holds, so RemoveBlackRequest's removals appear after notifyDataSetChanged.
 */
package com.dallevex.keke.module.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.MaiMai.UsrRelaInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.module.friendship.RelaListFetcher;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.dialog.DeleteDialog;
import tv.master.common.ui.recyclerview.EndlessRecyclerOnScrollListener;
import tv.master.common.ui.recyclerview.HeaderFooterAdapter;

public class BlackListActivity extends BaseActivity {

    RecyclerView listView;
    BlackListAdapter adapter;
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * Offset of the next page; it grows by 20 after each non-empty page, whatever that page's
     * actual size.
     */
    int pageOffset = 0;
    List<UsrRelaInfo> blackList = new ArrayList<>();
    private EndlessRecyclerOnScrollListener scrollListener = new BlackListScrollListener(this);
    Activity activity;
    boolean hasMore;
    private RelaListFetcher friendshipService;
    /**
     * Rebuilt empty by showRemoveDialog each time; BlackListRemoveDialogCallback then adds the
     * chosen lTid before sending it in the request.
     */
    ArrayList<Long> removeIds;
    View.OnClickListener retryListener = new BlackListRetryClickListener(this);

    /**
     * initViews must run first because it creates friendshipService, which loadBlackList
     * uses right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        activity = this;
        initViews();
        loadBlackList();
    }

    private void initViews() {
        listView = (RecyclerView) findViewById(R.id.black_list);
        adapter = new BlackListAdapter(this, blackList);
        adapter.setOnItemClickListener(new BlackListItemClickListener(this));
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        listView.setAdapter(wrapperAdapter);
        listView.addOnScrollListener(scrollListener);
        getTargetView(listView);
        // Enters state 1 before the first fetch, which BlackListRetryClickListener also does
        // before retrying.
        switchUI(1);

        friendshipService = new RelaListFetcher();
    }


    final void loadBlackList() {
        // The page size of 20 matches the += 20 step and the >= 20 hasMore test in
        // BlackListRequestCallback.
        friendshipService.fetchRelaList(1, pageOffset, 20, new BlackListRequestCallback(this));
    }

    final void showRemoveDialog(int position) {
        removeIds = new ArrayList<>();
        // Resolved now, so the dialog callback keeps the entry object itself, which
        // RemoveBlackRequest later removes from blackList.
        final UsrRelaInfo relaInfo = blackList.get(position);
        DeleteDialog.create(this, new BlackListRemoveDialogCallback(this, relaInfo));

    }
}
