/*
 * Binds user relation entries to list rows that show an avatar, a name with a gender icon, a
 * signature, an in-room tag and a friend tag. The fragment replaces the contents on refresh with
 * clearData followed by addData, and appends pages with addData alone. addData also records the
 * list type, which decides whether the friend tag may appear. The last row swaps its divider for a
 * closing line.
 */
package com.dallevex.keke.module.friendship;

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

public class FriendListAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseViewHolder, UsrRelaInfo> {

    /**
     * List passed in by the caller and edited in place by addData and clearData.
     */
    private List<UsrRelaInfo> items;
    private Context context;
    /**
     * Tab type from the last addData; only 4 lets the friend tag show.
     */
    private int listType;

    public FriendListAdapter(Context context, List<UsrRelaInfo> items) {
        super(items);
        this.items = items;
        this.context = context;
    }


    /**
     * A null or empty list adds nothing, but the type is still set and all rows are rebound.
     */
    public void addData(List<UsrRelaInfo> infoList, int type) {
        if (infoList != null && infoList.size() > 0) {
            items.addAll(infoList);
        }
        listType = type;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the rows only change on screen after a later notify, such as
     * the one in addData.
     */
    public void clearData() {
        if (items != null) {
            items.clear();
        }
    }

    public UsrRelaInfo getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.friendship_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, UsrRelaInfo itemData) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (itemData != null) {
            ImageLoader.loadWithTransform(context, viewHolder.avatarView, itemData.sAvatar, R.drawable.icon_personal_unlogin);
            viewHolder.nameView.setText(itemData.sName);
            // Gender 1 shows ic_femal, 2 shows ic_male, and anything else clears the icon; the
            // clearing matters because a reused row keeps the previous row's drawable.
            if (itemData.iGender == 1) {
                viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_femal, 0);
            } else if (itemData.iGender == 2) {
                viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_male, 0);
            } else {
                viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Both branches set visibility, so a reused row never keeps a tag that belonged to
            // another user.
            if (itemData.bInRoom) {
                viewHolder.roomView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.roomView.setVisibility(View.GONE);
            }
            if (listType == 4 && itemData.bFriend) {
                viewHolder.friendView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.friendView.setVisibility(View.GONE);
            }
            viewHolder.signView.setText(itemData.sSign);

            // Example: with 5 items, position 4 gets the closing line and positions 0 to 3 get the
            // margin line.
            if (position == items.size() - 1) {
                viewHolder.marginLine.setVisibility(View.GONE);
                viewHolder.closedLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.marginLine.setVisibility(View.VISIBLE);
                viewHolder.closedLine.setVisibility(View.GONE);
            }
        }
    }


    public class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView signView;
        public TextView roomView;
        public TextView friendView;
        public View marginLine;
        public View closedLine;

        public ViewHolder(View view) {
            super(view);
            avatarView = (ImageView) findView(R.id.friendship_avatar);
            nameView = (TextView) findView(R.id.friendship_name);
            signView = (TextView) findView(R.id.friendship_sign);
            roomView = (TextView) findView(R.id.friendship_room);
            friendView = (TextView) findView(R.id.friendship_friend);
            marginLine = findView(R.id.line_margin);
            closedLine = findView(R.id.line_closed);
        }
    }
}
