/*
 * A recycler adapter for the rows of the full list: rank position, avatar, nick and amount. It
 * keeps the list passed to its constructor as items and appends to it in updateData, which also
 * stores the board type and period that RankListItemClickListener reads later. Binding hides the
 * divider on the last row and picks the rich or charm amount text by rankType.
 */
package com.dallevex.keke.module.rank;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.dallevex.keke.utils.FormatUtils;

import java.util.List;

import tv.master.common.net.model.RankInfo;
import tv.master.common.ui.image.ImageLoader;
import tv.master.common.ui.recyclerview.BaseRecyclerAdapter;

public class RankListAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseViewHolder, RankInfo> {

    /**
     * 0 selects the rich_rank_money text in binding and any other value selects charm_rank_money;
     * the row click listener reads it as well.
     */
    int rankType;
    Context context;
    private List<RankInfo> items;
    String period;

    public RankListAdapter(Context context, List<RankInfo> data) {
        super(data);
        this.context = context;
        // items holds the same list reference passed to the base constructor, and updateData and
        // clear modify that list in place.
        items = data;
    }


    /**
     * 更新数据
     * 一定要在UI线程中调用
     *
     * @param data
     */
    public void updateData(List<RankInfo> data, int type, String period) {
        this.period = period;
        // Null or empty data appends nothing, but type, period and the notify call still apply.
        // New rows go after existing ones, so callers clear first to avoid duplicates.
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
        rankType = type;
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Does not notify the adapter; the next updateData call does that.
        items.clear();
    }

    /**
     * 获取数据
     *
     * @param position
     * @return
     */
    public RankInfo getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside items and returns null only when
        // items itself is null.
        return items != null ? items.get(position) : null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new RankListViewHolder(inflater.inflate(R.layout.item_rank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder hv, int position, RankInfo model) {
        RankListViewHolder holder = (RankListViewHolder) hv;
        // With 5 rows, position 4 hides its divider and positions 0 to 3 show theirs; both
        // branches are set because holders are recycled between positions.
        if (position == items.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        if (model != null) {
            holder.posText.setText(model.getOrder() + "");
            holder.nameText.setText(model.getNick());
            if (rankType == 0) {
                // The amount is formatted by FormatUtils.formatCount, put into the string resource
                // and parsed as HTML, so markup inside the resource styles it.
                holder.moneyText.setText(Html.fromHtml(BaseApp.gContext.getString(R.string.rich_rank_money, FormatUtils.formatCount(model.getMoney()))));
            } else {
                holder.moneyText.setText(Html.fromHtml(BaseApp.gContext.getString(R.string.charm_rank_money, FormatUtils.formatCount(model.getMoney()))));
            }
            ImageLoader.loadWithTransform(context, holder.avatarImage, model.getsUrl(), R.drawable.ic_rank_default);
            // A new listener is set on each bind so the click carries the model now bound to this
            // recycled holder.
            holder.rootLayout.setOnClickListener(new RankListItemClickListener(this, model));
        }
    }

    class RankListViewHolder extends BaseViewHolder {

        /**
         * These initialisers run after super(itemView) completes, so each findView call happens
         * once the base holder is constructed.
         */
        public LinearLayout rootLayout = (LinearLayout) findView(R.id.item_rank_root);
        public TextView posText = (TextView) findView(R.id.item_rank_pos);
        public ImageView avatarImage = (ImageView) findView(R.id.item_rank_img);
        public TextView nameText = (TextView) findView(R.id.item_rank_name);
        public TextView moneyText = (TextView) findView(R.id.item_rank_money);
        public View dividerView = findView(R.id.divide_line);

        public RankListViewHolder(View itemView) {
            super(itemView);
        }

    }
}
