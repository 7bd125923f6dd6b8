/*
 * Shows a room's users in a pull-to-refresh list inside a centered dialog. A pull gesture calls
 * loadUsers, which sends a GetRoomUsersTask. That task's callback passes the response to
 * handleUsersResponse, which filters it, swaps the users list and notifies the inner adapter. The
 * adapter reads the shared users field for each row, and separate listener classes handle row,
 * kick and manager clicks by reaching back into this dialog's fields. setRoomId must be called
 * before loading, since both the request and the owner badge use roomId.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GetRoomUsersReq;
import com.dallevex.MaiMai.GetRoomUsersRsp;
import com.dallevex.MaiMai.RoomUsrListElem;
import com.dallevex.keke.LoginHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.ui.cube.PtrClassicFrameLayout;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import tv.master.user.AvatarOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChatRoomUserListDialog extends BaseCircleDialog {
    ListView listView;
    /**
     * Weak handle to this dialog that GetRoomUsersTask reads before touching the dialog when a
     * response arrives.
     */
    WeakReference<ChatRoomUserListDialog> weakSelf = new WeakReference<>(this);
    PtrClassicFrameLayout refreshLayout;
    /**
     * Backing data for the adapter. setUsers replaces it wholesale, and KickUserTask edits it in
     * place.
     */
    List<RoomUsrListElem> users = new ArrayList<>();
    /**
     * Called by UserItemClickListener on a row tap. It is separate from setListItemClickListener,
     * which sets the ListView's own listener.
     */
    AdapterView.OnItemClickListener itemClickListener;
    /**
     * Created with the field so that setUsers can notify it even before the view exists.
     */
    UserListAdapter adapter = new UserListAdapter();
    private long roomId;
    private TextView manageButton;

    public ChatRoomUserListDialog() {
    }

    /**
     * Builds a dialog that closes on back or an outside touch, centered (17 equals Gravity.CENTER)
     * on a transparent background.
     */
    public static ChatRoomUserListDialog newInstance() {
        ChatRoomUserListDialog d = new ChatRoomUserListDialog();
        d.setCanceledBack(true);
        d.setCanceledOnTouchOutside(true);
        d.setGravity(17);
        d.setBackgroundColor(0);
        return d;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_chat_room_users_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here because getView is only non-null after createView has run.
        View root = getView();
        listView = root.findViewById(R.id.chat_room_user_list);
        listView.setAdapter(adapter);
        refreshLayout = root.findViewById(R.id.chat_room_user_list_ptr);
        refreshLayout.setPtrHandler(new UserListRefreshHandler(this));
        manageButton = root.findViewById(R.id.text_chat_room_user_manager);
        manageButton.setOnClickListener(new UserManagerClickListener(this));

        // The manage button shows only when RoomController reports the logged-in user as owner, in
        // both list modes.
        if (RoomController.isOwner(LoginHelper.getLoginUid())) {
            manageButton.setVisibility(View.VISIBLE);
        } else {
            manageButton.setVisibility(View.GONE);
        }
    }

    /**
     * The request carries the current user id and roomId, and the answer arrives asynchronously in
     * GetRoomUsersTask.onResult.
     */
    void loadUsers() {
        GetRoomUsersReq req = new GetRoomUsersReq(UserIdBuilder.buildUserId(), roomId);
        new GetRoomUsersTask(this, req).execute();
    }

    void handleUsersResponse(GetRoomUsersRsp rsp) {

        // A fresh list is built, so the adapter never sees a half-filled one.
        List<RoomUsrListElem> users = new ArrayList<>();

        // In guest mode a user is kept only with iSeatId exactly -1, a non-zero ePMSN, a non-null
        // tInfo and a uid other than the logged-in one. For example, seat 3 is dropped, and seat
        // -1 with ePMSN 0 is dropped.
        if (!canManage()) {
            //   嘉宾列表只显示未上麦、不是房主的其他用户
            for (RoomUsrListElem u : rsp.vRoomUsers) {
                if (u.iSeatId < 0 && u.ePMSN != 0 && u.tInfo != null
                        && u.tInfo.lUid != LoginHelper.getLoginUid() && u.iSeatId == -1) {
                    users.add(u);
                }
            }
        } else {
            //   其余情况全部显示在列表上
            users.addAll(rsp.vRoomUsers);
        }

        setUsers(users);

        // Stops the pull animation. refreshLayout is null until onActivityCreated has run.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Has no effect before onActivityCreated, because listView is still null then and the listener
     * is dropped.
     */
    public void setListItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * The caller's list becomes the backing list itself. Notifying makes the adapter re-read the
     * field.
     */
    public void setUsers(List<RoomUsrListElem> users) {
        this.users = users;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * False only for the guest subclass. It drives both the filtering and the row badges.
     */
    private boolean canManage() {
        return !(this instanceof ChatRoomGuestListDialog);
    }

    /**
     * Reads the outer users field on every call, so it always reflects the latest setUsers or kick
     * removal. getItemId is simply the position.
     */
    class UserListAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getUser(position);
        }

        @Override
        public int getCount() {
            return users.size();
        }

        public RoomUsrListElem getUser(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Exposes the outer dialog to the top-level listener and task classes, which reach its
         * fields through this.
         */
        ChatRoomUserListDialog getOwner() {
            return ChatRoomUserListDialog.this;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // Inflates and caches the subviews only for new rows. Recycled rows reuse the
            // ViewHolder stored in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.chat_room_list_user_item, null);
                holder = new ViewHolder();
                holder.nameText = convertView.findViewById(R.id.chat_room_list_users_tv);
                holder.avatar = convertView.findViewById(R.id.chat_room_list_users_avatar);
                holder.stateText = convertView
                        .findViewById(R.id.chat_room_list_users_state);
                holder.outText = convertView
                        .findViewById(R.id.chat_room_list_users_out);
                holder.adminLabel = convertView.findViewById(R.id.text_admin);
                holder.receptionistLabel = convertView.findViewById(R.id.text_receptionist);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RoomUsrListElem user = getUser(position);

            // Falls back to the logged-out icon when the user info or its avatar URL is missing.
            if (user.tInfo == null || TextUtils.isEmpty(user.tInfo.sAvatar)) {
                holder.avatar.setImageResource(R.drawable.icon_personal_unlogin);
            } else {
                ImageLoader.getInstance().displayImage(user.tInfo.sAvatar,
                        holder.avatar, AvatarOptions.avatarOptions);
            }

            holder.nameText.setText(user.tInfo != null ? user.tInfo.sNickName : "");
            // Reset on every bind, because a recycled row may still show the kick button from a
            // previous user.
            holder.outText.setVisibility(View.GONE);

            if (canManage()) {

                // The owner badge applies when ePMSN is 0 or when the user's uid equals roomId.
                boolean isOwnerRole = user.ePMSN == 0;
                boolean isRoomOwner = user.tInfo != null && user.tInfo.lUid == roomId;
                boolean isCurrentOwner = RoomController.isOwner(LoginHelper.getLoginUid());
                // Kick shows for a target with non-zero ePMSN and known info who is not the
                // session user, when the session user is owner, speaker or admin.
                // userInfoCache.get() must be non-null here.
                if (user.ePMSN != 0 && user.tInfo != null && user.tInfo.lUid != SessionCache.userInfoCache.get().lUid && (isCurrentOwner || RoomController.isSpeaker(SessionCache.currentRoomInfo, SessionCache.userInfoCache.get().lUid) || RoomController.isAdmin(SessionCache.currentRoomInfo, SessionCache.userInfoCache.get().lUid))) {
                    holder.outText.setVisibility(View.VISIBLE);

                    holder.outText.setText("请出");
                    // The listener captures this row's user, so a tap kicks that exact element.
                    holder.outText.setOnClickListener(new KickUserClickListener(this, user));
                }
                Logger.info("chatroomusersdialog", isOwnerRole + "  " + isRoomOwner + "  " + ((user.tInfo != null) ? user.tInfo.lUid : "null"));
                // The owner badge takes priority over the mic badge. For example, ePMSN 0 on seat
                // 2 shows 房主, and ePMSN 1 on seat 2 shows 上麦.
                if (isOwnerRole || isRoomOwner) {
                    holder.stateText.setVisibility(View.VISIBLE);

                    holder.stateText.setText("房主");
                    holder.stateText
                            .setBackgroundResource(R.drawable.ic_chat_room_guest_list_owner);
                } else {
                    if (user.iSeatId > -1) {
                        holder.stateText.setVisibility(View.VISIBLE);

                        holder.stateText.setText("上麦");
                        holder.stateText
                                .setBackgroundResource(R.drawable.ic_chat_room_guest_list_mic);
                    } else {

                        holder.stateText.setVisibility(View.GONE);
                    }
                }

            } else {
                // Guest mode never shows a state badge.
                holder.stateText.setVisibility(View.GONE);

            }

            // ePMSN 1 shows the admin label and 2 the receptionist label, while other values show
            // neither. This applies in both modes.
            int adminVisibility = user.ePMSN == 1 ? View.VISIBLE : View.GONE;
            int receptionistVisibility = user.ePMSN == 2 ? View.VISIBLE : View.GONE;
            holder.adminLabel.setVisibility(adminVisibility);
            holder.receptionistLabel.setVisibility(receptionistVisibility);

            // A new listener is set on every bind, so the captured position always matches the row
            // currently shown.
            convertView.findViewById(R.id.chat_room_list_item_ll).setOnClickListener(new UserItemClickListener(this, position));
            Logger.debug("chat_usr_list", "position: " + position);

            return convertView;
        }

        /**
         * Caches a row's subviews so that rebinding skips findViewById.
         */
        private class ViewHolder {
            TextView nameText = null;
            ImageView avatar = null;
            TextView stateText = null;
            TextView outText = null;
            TextView adminLabel;
            TextView receptionistLabel;
        }
    }
}
