/*
 * Shows a room's members in a dialog and lets the user grant a role by tapping a row: in
 * MODE_MANAGER a tap asks UserManagerModule to make the member an admin, in MODE_PENDING a
 * speaker. It reaches the module only through Ark signals: createView registers the dialog and
 * sends a GetRoomUsersRequest, onUserListResult fills the adapter, and every role or room result
 * only re-binds rows, relying on the tasks having already updated currentRoom through
 * RoomController. Unregistering in onDestroy stops delivery of these events.
 */
package com.dallevex.keke.module.roomusermanager.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duowan.ark.Ark;
import com.duowan.ark.signal.SignalReceiver;
import com.dallevex.MaiMai.RoomUsrListElem;
import com.dallevex.keke.R;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.module.roomusermanager.adapter.ListItem;
import com.dallevex.keke.module.roomusermanager.data.UserManagerEvents;
import com.dallevex.keke.module.roomusermanager.data.UserManagerModule;
import com.dallevex.keke.module.roomusermanager.data.UserManagerRequests;
import com.dallevex.keke.ui.cube.PtrClassicFrameLayout;
import com.dallevex.keke.utils.NoticeSwitch;
import com.mylhyl.circledialog.BaseCircleDialog;
import tv.master.common.utils.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 管理员列表对话框
 */
public class UserManagerDialog extends BaseCircleDialog implements AdapterView.OnItemClickListener {

    /**
     * Sent as GetRoomUsersRequest.type; GetRoomUsersTask then hides members who are already
     * speakers, and taps send AddAdminRequest.
     */
    public static final int MODE_MANAGER = 0;

    /**
     * In this mode members who are already admins are hidden, and taps send RemoveAdminRequest,
     * which the module runs as a RemoveAdminTask that adds the member as a speaker.
     */
    public static final int MODE_PENDING = 1;

    private long roomId;

    private int mode = MODE_MANAGER;

    ListView listView;

    private PtrClassicFrameLayout refreshLayout;

    private View emptyView;

    private View rootView;

    private RoomUserListAdapter adapter;

    /**
     * Room id and mode are set before createView runs, because createView hands the mode to the
     * adapter and sends the first list request with both.
     */
    public static UserManagerDialog newInstance(long roomId, int mode) {
        UserManagerDialog dialog = new UserManagerDialog();
        dialog.setRoomId(roomId);
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);
        dialog.setBackgroundColor(0);
        dialog.setMode(mode);

        return dialog;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Registering before loadUsers makes this dialog a receiver before the list result can
        // arrive.
        Ark.register(this);
        rootView = layoutInflater.inflate(R.layout.dialog_room_users_manager,
                viewGroup, false);

        adapter = new RoomUserListAdapter();
        adapter.setItemClickListener(this);
        adapter.setMode(mode);
        listView = (ListView) rootView.findViewById(R.id.chat_room_user_list);
        listView.setAdapter(adapter);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.chat_room_user_list_ptr);
        refreshLayout.setPtrHandler(new RoomUserRefreshHandler(this));
        emptyView = rootView.findViewById(R.id.layout_empty);

        loadUsers();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Ark.unregister(this);
    }

    /**
     * Taps are ignored while NoticeSwitch reports no network. Example: with ListItem.maxAdmin at 3
     * and currentRoom already holding 3 admins, a tap in MODE_MANAGER only shows a toast; with 2
     * it sends AddAdminRequest for the tapped member. ListItem.updateLimits receives each room
     * that GetRoomInfoTask fetches.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //网络错误，不操作
        if (NoticeSwitch.checkNetworkUnavailable(true))
            return;

        if (mode == MODE_MANAGER) {
            // 管理员数量是否到达上线
            if(RoomController.getAdminCount(UserManagerModule.currentRoom) >= ListItem.maxAdmin) {
                ToastUtil.showMessage("管理人数已达上限");
            } else {
                // getUser returns null past the end of the list, so a stale position sends
                // nothing.
                RoomUsrListElem item = adapter.getUser(i);
                if (item != null && item.tInfo != null) {
                    Ark.send(new UserManagerRequests.AddAdminRequest(roomId, item.tInfo.lUid));
                }
            }
        } else if(mode == MODE_PENDING) {
            // 接待人数是否到达上限
            if(RoomController.getSpeakerCount(UserManagerModule.currentRoom) >= ListItem.maxReceptionist) {
                ToastUtil.showMessage("接待人数已达上限");
            } else {
                RoomUsrListElem item = adapter.getUser(i);
                if (item != null && item.tInfo != null) {
                    Ark.send(new UserManagerRequests.RemoveAdminRequest(roomId, item.tInfo.lUid));
                }
            }
        }
    }

    /**
     * Also called from the pull-to-refresh handler; the mode doubles as the request type that
     * picks the filter.
     */
    final void loadUsers() {
        Ark.send(new UserManagerRequests.GetRoomUsersRequest(roomId, mode));
    }

    @SignalReceiver(executorID = 1)
    public void onUserListResult(UserManagerEvents.RoomUserListResult result) {
        if (result != null) {
            // A failed result keeps the previous rows, while a successful one replaces them
            // entirely.
            if(result.getSuccess() && result.getUsers() != null) {
                adapter.addUsers(result.getUsers(), true);
            }

            // The empty view follows the adapter count after each result, so a failed first load
            // also shows it.
            if (adapter.getCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            // Called for every non-null result, ending a pull started through
            // RoomUserRefreshHandler.
            if (refreshLayout != null) {
                refreshLayout.refreshComplete();
            }
        }
    }

    /**
     * This and the following result handlers ignore the success flag and only re-bind rows; on
     * success the task has already changed currentRoom, so labels such as 已添加 update without a new
     * list request.
     */
    @SignalReceiver(executorID = 1)
    public void onRoomInfoResult(UserManagerEvents.RoomInfoResult result) {
        refreshList();
    }

    @SignalReceiver(executorID = 1)
    public void onAddAdminResult(UserManagerEvents.AddAdminResult result) {
        refreshList();
    }

    @SignalReceiver(executorID = 1)
    public void onRemoveAdminResult(UserManagerEvents.RemoveAdminResult result) {
        refreshList();
    }

    @SignalReceiver(executorID = 1)
    public void onBanResult(UserManagerEvents.BanUserResult result) {
        refreshList();
    }

    @SignalReceiver(executorID = 1)
    public void onUnbanResult(UserManagerEvents.UnbanUserResult result) {
        refreshList();
    }

    /**
     * Weak reference to this dialog that RoomUserRefreshHandler uses to reach loadUsers.
     */
    WeakReference<UserManagerDialog> selfRef = new WeakReference<>(this);

    /**
     * Only re-binds the current rows; the member filters of GetRoomUsersTask are not applied again
     * until the next load.
     */
    public void refreshList() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
