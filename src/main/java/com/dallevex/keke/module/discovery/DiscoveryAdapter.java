/*
 * Recycler adapter for the discovery list, where each FoundInfo row shows a title and a grid whose
 * elements are bound by a new DiscoveryItemAdapter. It keeps the list it was constructed with and
 * refills that same list in place, so callers never swap the list reference.
 */
package com.dallevex.keke.module.discovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.MaiMai.FoundElem;
import com.dallevex.MaiMai.FoundInfo;
import com.dallevex.keke.R;
import tv.master.common.ui.recyclerview.BaseRecyclerAdapter;
import tv.master.common.ui.widget.CustomGridView;

import java.util.List;

public class DiscoveryAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseViewHolder, FoundInfo> {

    private List<FoundInfo> items;
    private Context context;

    public DiscoveryAdapter(Context context, List<FoundInfo> mData) {
        super(mData);
        this.context = context;
        this.items = mData;
    }

    /**
     * 刷新数据
     */
    public void replaceItems(List<FoundInfo> datas) {
        // Null or empty input keeps the current rows, so an empty refresh does not blank the list,
        // but the notify still runs either way.
        if (datas != null && datas.size() > 0) {
            items.clear();
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        BaseRecyclerAdapter.BaseViewHolder holder = new FoundViewHolder(inflater.inflate(R.layout.item_discovery, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position, FoundInfo data) {
        // The cast holds because onCreateViewHolder builds only FoundViewHolder instances.
        FoundViewHolder mHolder = (FoundViewHolder)holder;
        if (data != null) {
            mHolder.titleView.setText(data.sTitle);
            mHolder.bindElems(data.vList);
        }
    }

    class FoundViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public TextView titleView = (TextView) findView(R.id.dis_item_title);
        public CustomGridView gridView = (CustomGridView) findView(R.id.dis_item_list);

        public FoundViewHolder(View itemView) {
            super(itemView);
        }

        public void bindElems(List<FoundElem> elems) {
            // A fresh grid adapter is built on every bind, so recycled holders never share element
            // data between rows.
            DiscoveryItemAdapter adapter = new DiscoveryItemAdapter(context, elems, R.layout.item_discovery_rv);
            gridView.setAdapter(adapter);
        }
    }
}
