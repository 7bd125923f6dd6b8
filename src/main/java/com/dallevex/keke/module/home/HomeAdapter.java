/*
 * Adapter for a home list that mixes item kinds. A RoomElem becomes a room row, a List of
 * RoomTypeInfo becomes a grid of room types, and a BannerInfo becomes a banner. getItemViewType
 * chooses the type from the item's runtime class, and onBindViewHolder casts the item back to that
 * class. addItems merges new data into the list and records the sortType. RoomClickListener and
 * BannerClickListener read context and sortType from this adapter.
 */
package com.dallevex.keke.module.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.MaiMai.BannerInfo;
import com.dallevex.MaiMai.RoomElem;
import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.utils.FormatUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import tv.master.common.ui.image.ImageLoader;
import tv.master.common.ui.widget.CustomGridView;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These must match the values getItemViewType returns, which it writes as the literals 0, 1
     * and 2.
     */
    public static final int TYPE_ROOM = 0;
    public static final int TYPE_GRID = 1;
    public static final int TYPE_BANNER = 2;

    /**
     * Package-visible for the click listeners, which cast it to FragmentActivity or Activity.
     */
    Context context;
    private List<Object> items;
    private final LayoutInflater inflater;

    /**
     * The sort type from the last addItems call; RoomClickListener reports 0 as the hottest list
     * and any other value as newest.
     */
    int sortType;

    public HomeAdapter(Context context, List<Object> rooms) {
        this.context = context;
        this.items = rooms;
        this.inflater = LayoutInflater.from(context);
    }

    public void clear() {
        // Clears the list in place, so the list handed to the constructor is emptied if no
        // addItems call has replaced it yet.
        if (null != items) {
            items.clear();
        }
    }

    public void addItems(List<Object> items, int sortType) {
        this.sortType = sortType;

        if (null != items && items.size() > 0) {
            // The LinkedHashSet keeps the existing order, appends new items, and drops any item
            // equal to one already present: [a, b] plus [b, c] gives [a, b, c]. this.items must be
            // non-null at this point.
            Set<Object> set = new LinkedHashSet<>(this.items);
            for (int i=0; i<items.size(); i++) {
                set.add(items.get(i));
            }
            // A new list replaces the old one, so after the first non-empty add the adapter no
            // longer shares the caller's constructor list.
            this.items = new ArrayList<>(set);
        }
        // Called even for null or empty input; in that case only the sortType changes before the
        // refresh.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ROOM) {
            return new RoomViewHolder(inflater.inflate(R.layout.home_list_item, parent, false));
        } else if (viewType == TYPE_GRID) {
            return new GridViewHolder(inflater.inflate(R.layout.home_grid_item, parent, false));
        } else if (viewType == TYPE_BANNER) {
            return new BannerViewHolder(inflater.inflate(R.layout.home_banner_item, parent, false));
        }
        // Any other viewType yields null; getItemViewType only returns 0, 1 or 2.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RoomViewHolder) {
            RoomViewHolder roomViewHolder = (RoomViewHolder) holder;

            RoomElem room = (RoomElem) items.get(position);
            if (null != room) {
                ImageLoader.loadWithTransform(context, roomViewHolder.image, room.sUrl, R.drawable.ic_rank_default);

                roomViewHolder.rootLayout.setOnClickListener(new RoomClickListener(this, room));
                roomViewHolder.title.setText(room.sName);
                roomViewHolder.num.setText(BaseApp.gContext.getString(R.string.home_item_num, FormatUtils.formatCount(room.iUsrNum)));

                // The tag is only updated once the room type map is loaded. It shows the type's
                // short name in the type's colour, or in color_other when no colour is given. It
                // is hidden when the type is unknown or has no short name.
                if (null != HomeDataLoader.roomTypeMap) {
                    RoomTypeInfo info = HomeDataLoader.roomTypeMap.get(room.eType);
                    if (null != info && !TextUtils.isEmpty(info.sNameShort)) {
                        roomViewHolder.tag.setVisibility(View.VISIBLE);
                        roomViewHolder.tag.setText(info.sNameShort);

                        String sColor = info.sColor;
                        if (!TextUtils.isEmpty(sColor)) {
                            try {
                                roomViewHolder.tag.setTextColor(Color.parseColor(sColor));

                                // mutate() gives this tag its own drawable state, so changing the
                                // stroke does not recolour other views that share the background.
                                // Color.parseColor throws IllegalArgumentException on a malformed
                                // string; the catch absorbs it and the colours stay as they were.
                                GradientDrawable drawable = (GradientDrawable) roomViewHolder.tag.getBackground().mutate();
                                drawable.setStroke(1, Color.parseColor(sColor));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            roomViewHolder.tag.setTextColor(ContextCompat.getColor(BaseApp.gContext, R.color.color_other));

                            GradientDrawable drawable = (GradientDrawable) roomViewHolder.tag.getBackground().mutate();
                            drawable.setStroke(1, ContextCompat.getColor(BaseApp.gContext, R.color.color_other));
                        }
                    } else {
                        roomViewHolder.tag.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(room.sOwnerName)) {
                    // Names longer than 6 characters go through FormatUtils.truncate with 6 and
                    // get "..." appended. A null or empty name clears the field, so a recycled row
                    // shows no stale owner.
                    if (room.sOwnerName.length() > 6) {
                        roomViewHolder.user.setText(FormatUtils.truncate(room.sOwnerName, 6) + "...");
                    } else {
                        roomViewHolder.user.setText(room.sOwnerName);
                    }
                } else {
                    roomViewHolder.user.setText("");
                }
            }
        } else if (holder instanceof GridViewHolder) {
            ((GridViewHolder)holder).bindData((List<RoomTypeInfo>)items.get(position));
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            BannerInfo item = (BannerInfo) items.get(position);
            if (null != item) {
                ImageLoader.loadCroppedWithPlaceholder(context, bannerViewHolder.image, item.sUrl, R.drawable.default_bg_long, 5);
                // The listener captures the position at bind time, and that number is what gets
                // reported.
                bannerViewHolder.image.setOnClickListener(new BannerClickListener(this, item, position));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Items of any other class also get the TYPE_ROOM value.
        int type = 0;
        if (items.get(position) instanceof RoomElem) {
            type = 0;
        } else if (items.get(position) instanceof List) {
            type = 1;
        } else if (items.get(position) instanceof BannerInfo) {
            type = 2;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Holds the views of one home_list_item row. onBindViewHolder casts the tag's background to
     * GradientDrawable, so the layout must give it one.
     */
    class RoomViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout;
        public ImageView image;
        public TextView title;
        public TextView tag;
        public TextView user;
        public TextView num;

        public RoomViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.list_item_root);
            image = itemView.findViewById(R.id.list_item_img);
            title = itemView.findViewById(R.id.list_item_title);
            tag = itemView.findViewById(R.id.list_item_tag);
            user = itemView.findViewById(R.id.list_item_user);
            num = itemView.findViewById(R.id.list_item_num);
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        public CustomGridView gridView;

        public GridViewHolder(View itemView) {
            super(itemView);

            gridView = itemView.findViewById(R.id.home_grid);
        }

        public void bindData(List<RoomTypeInfo> data) {
            // Each bind creates a new HomeTypeAdapter for the row's room-type list.
            HomeTypeAdapter adapter = new HomeTypeAdapter(context, data, R.layout.item_discovery_rv);
            gridView.setAdapter(adapter);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.list_item_img);
        }
    }
}
