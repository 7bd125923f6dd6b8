/*
 * Binds UsrRelaInfo entries to rows that show a name and an avatar, with a divider that differs on
 * the last row. The list passed in is kept by reference, so callers that change it, such as
 * BlackListActivity's blackList, must notify the adapter. addItems notifies the adapter;
 * clearItems does not.
 */
package com.dallevex.keke.module.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.MaiMai.UsrRelaInfo;
import com.dallevex.keke.R;

import java.util.List;

import tv.master.common.ui.image.ImageLoader;
import tv.master.common.ui.recyclerview.BaseRecyclerAdapter;
import tv.master.common.ui.recyclerview.BaseRecyclerAdapter.BaseViewHolder;

public class BlackListAdapter extends BaseRecyclerAdapter<BaseViewHolder, UsrRelaInfo> {

    Context context;

    /**
     * Same reference the caller passed in.
     */
    private List<UsrRelaInfo> items;

    public BlackListAdapter(Context context, List<UsrRelaInfo> item) {
        super(item);
        this.context = context;
        this.items = item;
    }

    public void addItems(List<UsrRelaInfo> items) {
        if (items != null && items.size()>0){
            this.items.addAll(items);
        }
        // Runs even when the input is null or empty, so the list redraws either way.
        notifyDataSetChanged();
    }

    public void clearItems(){
        this.items.clear();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new BlackListViewHolder(inflater.inflate(R.layout.item_blacklist, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position, final UsrRelaInfo item) {
        BlackListViewHolder vHolder = (BlackListViewHolder)holder;
        // Only the last row shows bottomLine instead of topLine. With 5 items, position 4 gets the
        // bottom line and positions 0 to 3 get the top line.
        if (position==items.size()-1){
            vHolder.topLine.setVisibility(View.GONE);
            vHolder.bottomLine.setVisibility(View.VISIBLE);
        }else{
            vHolder.topLine.setVisibility(View.VISIBLE);
            vHolder.bottomLine.setVisibility(View.GONE);
        }
        vHolder.nameView.setText(item.sName);
        // Shows icon_personal_unlogin as the placeholder until the avatar loads.
        ImageLoader.loadWithPlaceholder(context, vHolder.avatarView, item.sAvatar, R.drawable.icon_personal_unlogin);
        // A new listener is made on each bind so it holds the entry now bound to this recycled
        // holder.
        vHolder.avatarView.setOnClickListener(new UserZoneClickListener(this, item));
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not search the layout
     * again.
     */
    class BlackListViewHolder extends BaseViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public View topLine;
        public View bottomLine;

        public BlackListViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) findView(R.id.black_avatar);
            nameView = (TextView) findView(R.id.black_name);
            topLine = findView(R.id.con_line);
            bottomLine = findView(R.id.con_line_closed);
        }
    }

}
