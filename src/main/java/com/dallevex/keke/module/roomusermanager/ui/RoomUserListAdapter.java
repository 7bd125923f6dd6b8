/*
 * Backs the dialog's ListView with room members and labels each row by whether the member already
 * holds the role the dialog grants. Rows use a view holder kept in the view tag, and each getView
 * call attaches a fresh RoomUserItemClickListener with the current position, so clicks reach the
 * listener UserManagerDialog sets rather than ListView's own item clicks. The label is computed at
 * bind time from UserManagerModule.currentRoom, so notifyDataSetChanged alone shows role changes
 * made by the tasks.
 */
package com.dallevex.keke.module.roomusermanager.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevex.MaiMai.RoomUsrListElem;
import com.dallevex.keke.R;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.module.roomusermanager.data.UserManagerModule;
import com.dallevex.keke.ui.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import tv.master.user.AvatarOptions;

import java.util.ArrayList;
import java.util.List;

public class RoomUserListAdapter extends BaseAdapter {

    // 模式=0为管理员列表，1为接待列表
    private int mode = 0;
    /**
     * Null until the first addUsers call; getCount treats null as an empty list.
     */
    private List<RoomUsrListElem> users;

    private static class ItemViewHolder {
        private View itemView;
        private CircleImageView avatar;
        private TextView nickname;
        private TextView stats;

        public ItemViewHolder(View itemView) {
            // itemView is the inner row layout found by id, not the inflated root; it is the view
            // that receives the click listener.
            this.itemView = itemView.findViewById(R.id.chat_room_list_item_ll);
            this.avatar = (CircleImageView) itemView.findViewById(R.id.chat_room_list_users_avatar);
            this.nickname = (TextView) itemView.findViewById(R.id.chat_room_list_users_tv);
            this.stats = (TextView) itemView.findViewById(R.id.chat_room_list_users_stats);

        }

        /**
         * Expects item.tInfo to be non-null; GetRoomUsersTask only posts members whose tInfo is
         * set.
         */
        public void bind(RoomUsrListElem item, int mode) {
            if (TextUtils.isEmpty(item.tInfo.sAvatar)) {
                avatar.setImageResource(R.drawable.icon_personal_unlogin);
            } else {
                ImageLoader.getInstance().displayImage(item.tInfo.sAvatar, avatar, AvatarOptions.avatarOptions);
            }
            nickname.setText(item.tInfo.sNickName);
            String stat = "添加";
            // Example: in mode 0 a member who is an admin of currentRoom reads 已添加 and any other
            // member reads 添加; mode 1 tests the speaker set instead, and any other mode always
            // shows 添加.
            if(mode == 0 && RoomController.isAdmin(UserManagerModule.currentRoom, item.tInfo.lUid)) {
                stat = "已添加";
            } else if(mode == 1 && RoomController.isSpeaker(UserManagerModule.currentRoom, item.tInfo.lUid)) {
                stat = "已添加";
            }
            stats.setText(stat);
        }

        public View getItemView() {
            return itemView;
        }
    }

    AdapterView.OnItemClickListener itemClickListener;

    public AdapterView.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * users must not be null; with clearOld false the new members are appended after the current
     * ones with no duplicate check.
     */
    public void addUsers(List<RoomUsrListElem> users, boolean clearOld) {
        if (this.users == null) {
            this.users = new ArrayList<>();
        }

        if(clearOld) {
            this.users.clear();
        }

        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    /**
     * Returns null for positions past the end, which onItemClick checks before sending a request.
     */
    public RoomUsrListElem getUser(int position) {
        if (users != null && position < users.size()) {
            return users.get(position);
        }

        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;

        // Recycled rows keep their holder in the tag, so each row view is inflated and searched by
        // id only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_usermanager_userlist_item, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // 复用的行也要绑定当前位置
        holder.getItemView().setOnClickListener(new RoomUserItemClickListener(this, position));

        // Reads the list directly, relying on ListView asking only for positions below getCount.
        holder.bind(users.get(position), mode);

        return convertView;
    }
}
