/*
 * Binds a list of RoomElem values to RecyclerView rows showing cover, name, viewer count, type tag
 * and owner name. RoomListFragment fills it with clearRooms plus addRooms for a fresh page, and
 * with addRooms alone for a following page. addRooms merges without duplicates and refreshes the
 * whole list. Taps go to RoomItemClickListener, which reads context and listType from this
 * adapter.
 */
package com.dallevex.keke.module.category;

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
import com.dallevex.MaiMai.RoomElem;
import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.module.home.HomeDataLoader;
import com.dallevex.keke.utils.FormatUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import tv.master.common.ui.image.ImageLoader;

public class RoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private List<RoomElem> rooms;
    private final LayoutInflater inflater;
    /**
     * Sort type passed to the last addRooms call; RoomItemClickListener reads it to pick the
     * report label.
     */
    int listType;

    public RoomListAdapter(Context context, List<RoomElem> rooms) {
        super();
        this.rooms = rooms;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Rooms are merged through a LinkedHashSet seeded with the current list, so existing order is
     * kept, new rooms go to the end and duplicates are dropped; e.g. [A, B] plus [B, C] gives [A,
     * B, C]. A null or empty input keeps the rooms but still updates listType and notifies.
     */
    public void addRooms(List<RoomElem> rooms, int listType) {
        this.listType = listType;
        if (rooms != null && rooms.size() > 0) {
            Set<RoomElem> simpleUsers = new LinkedHashSet<RoomElem>(this.rooms);
            for (int i = 0; i < rooms.size(); i++) {
                simpleUsers.add(rooms.get(i));
            }
            this.rooms = new ArrayList<RoomElem>(simpleUsers);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place without notifying the RecyclerView; setRooms relies on the
     * addRooms call that follows to do so.
     */
    public void clearRooms() {
        if (rooms != null) {
            rooms.clear();
        }
    }

    @Override
    public int getItemCount() {
        return rooms != null ? rooms.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomItemHolder(inflater.inflate(R.layout.home_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RoomItemHolder itemHolder = (RoomItemHolder) holder;
        final RoomElem elem = rooms.get(position);
        if (elem != null) {
            ImageLoader.loadWithTransform(context, itemHolder.imageView, elem.sUrl, R.drawable.ic_rank_default);
            // A new listener is made on each bind so it carries the element now shown in this row.
            itemHolder.rootView.setOnClickListener(new RoomItemClickListener(this, elem));
            itemHolder.titleView.setText(elem.sName);
            itemHolder.numView.setText(BaseApp.gContext.getString(R.string.home_item_num, FormatUtils.formatCount(elem.iUsrNum)));

            // The tag needs HomeDataLoader's room-type map; while that map is null, the tag view's
            // visibility and text are left as they are.
            if (HomeDataLoader.roomTypeMap != null) {
                RoomTypeInfo roomTypeInfo = HomeDataLoader.roomTypeMap.get(elem.eType);
                if (roomTypeInfo != null && !TextUtils.isEmpty(roomTypeInfo.sNameShort)) {
                    itemHolder.tagView.setVisibility(View.VISIBLE);
                    itemHolder.tagView.setText(roomTypeInfo.sNameShort);

                    String tagColor = roomTypeInfo.sColor;
                    if (!TextUtils.isEmpty(tagColor)) {
                        // Color.parseColor throws on a malformed color string, which is caught so
                        // both colors stay unchanged. mutate() keeps the stroke change from
                        // reaching other views that share the same background drawable.
                        try {
                            itemHolder.tagView.setTextColor(Color.parseColor(tagColor));
                            ((GradientDrawable) itemHolder.tagView.getBackground().mutate()).setStroke(1, Color.parseColor(tagColor));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        itemHolder.tagView.setTextColor(ContextCompat.getColor(BaseApp.gContext, R.color.color_other));
                        ((GradientDrawable) itemHolder.tagView.getBackground().mutate()).setStroke(1, ContextCompat.getColor(BaseApp.gContext, R.color.color_other));
                    }
                } else {
                    itemHolder.tagView.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(elem.sOwnerName)) {
                // Names longer than six characters go through FormatUtils.truncate with 6 and get
                // "..." appended; an empty name clears the text so a recycled row drops the old
                // owner.
                if (elem.sOwnerName.length() > 6) {
                    itemHolder.userView.setText(FormatUtils.truncate(elem.sOwnerName, 6) + "...");
                } else {
                    itemHolder.userView.setText(elem.sOwnerName);
                }
            } else {
                itemHolder.userView.setText("");
            }
        }
    }

    class RoomItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootView;
        public ImageView imageView;
        public TextView titleView;
        public TextView tagView;
        public TextView userView;
        public TextView numView;

        public RoomItemHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.list_item_root);
            imageView = (ImageView) itemView.findViewById(R.id.list_item_img);
            titleView = (TextView) itemView.findViewById(R.id.list_item_title);
            tagView = (TextView) itemView.findViewById(R.id.list_item_tag);
            userView = (TextView) itemView.findViewById(R.id.list_item_user);
            numView = (TextView) itemView.findViewById(R.id.list_item_num);
        }
    }
}
