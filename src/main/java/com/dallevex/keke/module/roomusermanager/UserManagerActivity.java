/*
 * Screen for managing a room's active and waiting user lists. onCreate resolves the room id,
 * builds the views and adapter, and sends a GetRoomInfoRequest through Ark. The room-info event
 * makes UserListManager rebuild its rows, which calls refreshUserList here to update the adapter
 * and send a batch user query whose result refreshes user details. Removals go through a
 * confirmation dialog that sends a ban or unban request, and each successful result event rebuilds
 * the rows. Room data lives in the static UserManagerModule fields, which onDestroy clears.
 */
package com.dallevex.keke.module.roomusermanager;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.duowan.ark.Ark;
import com.duowan.ark.signal.annotation.Subscribe;
import com.dallevex.keke.R;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.module.roomusermanager.adapter.ListItem;
import com.dallevex.keke.module.roomusermanager.adapter.UserManagerAdapter;
import com.dallevex.keke.module.roomusermanager.data.UserManagerEvents;
import com.dallevex.keke.module.roomusermanager.data.UserManagerModule;
import com.dallevex.keke.module.roomusermanager.data.UserManagerRequests;
import com.dallevex.keke.module.roomusermanager.ui.UserManagerDialog;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.ui.DialogConstants;
import com.dallevex.keke.utils.NoticeSwitch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseActivity;
import tv.master.common.utils.ToastUtil;

public class UserManagerActivity extends BaseActivity implements View.OnClickListener, UserManagerView {
    /**
     * Intent extra key for the long room id read in initData.
     */
    public static final String EXTRA_ROOM_ID = "UserManager_RoomId";

    /**
     * The image is visible in normal mode and opens the menu; the text is visible in edit mode and
     * returns to normal mode.
     */
    private View moreImageView;
    private View moreTextView;
    private ImageButton backButton;

    private RecyclerView userListView;
    private UserManagerAdapter userAdapter;
    private UserListManager userManager;
    private long roomId;

    private com.mylhyl.circledialog.CircleDialog.Builder menuDialog;
    /**
     * Single entry shown by the menu dialog; taps go to MenuItemClickListener.
     */
    private String[] menuItems = {"\u79fb\u9664\u6210\u5458"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_room_user_manager);
        // initData must run first so userManager and roomId exist before initUserList sends the
        // room request.
        initData();
        initViews();
        initUserList();
        bindClicks();
    }

    @Override
    protected void onDestroy() {
        // The module state is static and shared; clearing it keeps a later screen from seeing this
        // room or its cached users.
        UserManagerModule.currentRoom = null;
        UserManagerModule.userCache.clear();
        super.onDestroy();
    }

    private void initData() {
        if (userManager == null) {
            // Created once with this activity as listener, so every rebuild calls refreshUserList.
            userManager = new UserListManager(this);
        }
        if (getIntent() != null) {
            roomId = getIntent().getLongExtra(EXTRA_ROOM_ID, 0);
        }
        // A missing or non-positive room id falls back to SessionCache.currentRoomId.
        if (roomId <= 0) {
            roomId = SessionCache.currentRoomId;
        }
    }

    private void initViews() {
        moreImageView = this.findViewById(R.id.img_right_more);
        moreTextView = this.findViewById(R.id.text_right_more);
        backButton = (ImageButton) this.findViewById(R.id.comm_fg_back_btn);
        userListView = (RecyclerView) this.findViewById(R.id.chat_room_user_list);
    }

    private void initUserList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        userListView.setLayoutManager(manager);
        userListView.setHasFixedSize(true);

        userAdapter = new UserManagerAdapter();
        userAdapter.setListener(this);
        userListView.setAdapter(userAdapter);

        // 初始化时查询一次
        requestRoomUsers();
    }

    private void bindClicks() {
        moreImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v.getId() == moreImageView.getId()) {
                showMenuDialog();
            } else if (v.getId() == backButton.getId()) {
                this.finish(true);
            } else if (v.getId() == moreTextView.getId()) {
                showNormalMode();
            }
        }
    }

    // 显示菜单对话框
    private void showMenuDialog() {
        // Dismissing the previous builder first keeps at most one menu dialog open.
        if (menuDialog != null) {
            menuDialog.dismiss();
            menuDialog = null;
        }
        menuDialog = DialogConstants.createItemsDialog(UserManagerActivity.this);
        menuDialog.setItems(menuItems, new MenuItemClickListener(this))
                .configDialog(DialogConstants.DEFAULT_CONFIG)
                .setNegative("\u53d6\u6d88", null);
        menuDialog.show();
    }

    // 显示编辑模式条目
    final void showEditMode() {
        // toggleMode flips the mode rather than setting it, so showEditMode and showNormalMode
        // stay correct only while their calls alternate, which swapping the image and text
        // controls supports.
        if (userManager != null) {
            userManager.toggleMode();
            moreImageView.setVisibility(View.GONE);
            moreTextView.setVisibility(View.VISIBLE);
        }
    }

    // 显示普通模式条目
    private void showNormalMode() {
        // 切换 userManager 的状态，并重新生成 items
        if (userManager != null) {
            // Reached only from moreTextView, which is visible after showEditMode, so the flip
            // returns to mode 0.
            userManager.toggleMode();
            moreImageView.setVisibility(View.VISIBLE);
            moreTextView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void refreshUserList() {
        // Passes the manager's own row list, then queries details for every admin and speaker uid.
        userAdapter.updateItems(userManager.getItems(), true);
        queryUserInfos();
    }

    @Override
    public void showAddActiveDialog() {
        // Returns without a dialog when NoticeSwitch reports no network.
        if (NoticeSwitch.checkNetworkUnavailable(true))
            return;
        showUserDialog(0);
    }

    @Override
    public void showAddWaitingDialog() {
        if (NoticeSwitch.checkNetworkUnavailable(true))
            return;
        showUserDialog(1);
    }

    /**
     * index 0 opens the dialog for the active list and 1 for the waiting list, both for roomId.
     */
    private void showUserDialog(int index) {
        WeakReference<FragmentManager> fragmentManager = new WeakReference<>(getSupportFragmentManager());
        UserManagerDialog.newInstance(roomId, index).show(fragmentManager.get(), "ChatRoomUsersDialog");
    }

    @Override
    public void showRemoveActiveDialog(int position) {
        if (NoticeSwitch.checkNetworkUnavailable(true))
            return;
        // The position is looked up in the adapter's current rows; a position past the end, a null
        // row or a row without user info shows no dialog.
        List<ListItem> items = userAdapter.getItems();
        if (items == null) {
            return;
        }
        if (position >= items.size()) {
            return;
        }
        ListItem item = items.get(position);
        if (item == null) {
            return;
        }
        if (item.getUserInfo() == null) {
            return;
        }
        String content = String.format("\u786e\u8ba4\u79fb\u9664\u3010\u7ba1\u7406\u3011 %s \u5417?", item.getUserInfo().sNick);

        // The confirm listener keeps only the position, so removeActiveUser must look the row up
        // again when tapped.
        DialogConstants.createDialog(this.getFragmentActivity())
                .setText(content)
                .setPositive("\u786e\u8ba4", new ConfirmRemoveActiveListener(this, position))
                .setNegative("\u53d6\u6d88", new CancelRemoveActiveListener(this))
                .configDialog(DialogConstants.DEFAULT_CONFIG)
                .show();
    }

    final void removeActiveUser(int position) {
        // Checks against the rows as they are at confirm time, since the list may have been
        // rebuilt while the dialog was open.
        List<ListItem> items = userAdapter.getItems();
        if (items == null) {
            return;
        }
        if (position >= items.size()) {
            return;
        }
        ListItem item = items.get(position);
        if (item == null) {
            return;
        }
        if (item.getUserInfo() == null) {
            return;
        }
        // Sends a ban request for the row's uid in this room; the rows are rebuilt only when a
        // successful BanUserResult arrives.
        Ark.send(new UserManagerRequests.BanUserRequest(roomId, item.getUserInfo().lUid));
    }

    @Override
    public void showRemoveWaitingDialog(int position) {
        if (NoticeSwitch.checkNetworkUnavailable(true))
            return;
        // Same lookup and checks as showRemoveActiveDialog, against the adapter's current rows.
        List<ListItem> items = userAdapter.getItems();
        if (items == null) {
            return;
        }
        if (position >= items.size()) {
            return;
        }
        ListItem item = items.get(position);
        if (item == null) {
            return;
        }
        if (item.getUserInfo() == null) {
            return;
        }
        String content = String.format("\u786e\u8ba4\u79fb\u9664\u3010\u63a5\u5f85\u3011 %s \u5417?", item.getUserInfo().sNick);

        DialogConstants.createDialog(this.getFragmentActivity())
                .setText(content)
                .setPositive("\u786e\u8ba4", new ConfirmRemoveWaitingListener(this, position))
                .setNegative("\u53d6\u6d88", new CancelRemoveWaitingListener(this))
                .configDialog(DialogConstants.DEFAULT_CONFIG)
                .show();
    }

    final void removeWaitingUser(int position) {
        // Checks the position again against the rows at confirm time before reading the uid.
        List<ListItem> items = userAdapter.getItems();
        if (items == null) {
            return;
        }
        if (position >= items.size()) {
            return;
        }
        ListItem item = items.get(position);
        if (item == null) {
            return;
        }
        if (item.getUserInfo() == null) {
            return;
        }
        // Sends an unban request; onUserUnblocked rebuilds the rows on success.
        Ark.send(new UserManagerRequests.UnbanUserRequest(roomId, item.getUserInfo().lUid));
    }

    @Override
    public void showAdminPermissionTip() {

        // Information-only dialog; the positive button has no listener.
        DialogConstants.createDialog(this)
                .setText("\u3010\u7ba1\u7406\u6743\u9650\u3011\r\n \u53ef\u5bf9\u623f\u95f4\u884c\u4f7f\u623f\u4e3b\u6743\u9650\r\n\u4e0d\u53ef\u5bf9\u623f\u95f4\u52a0\u9501\u548c\u89e3\u9501")
                .setPositive("\u786e\u8ba4", (View.OnClickListener) null)
                .show();
    }

    @Override
    public void showWaitingPermissionTip() {
        DialogConstants.createDialog(this)
                .setText("\u3010\u63a5\u5f85\u6743\u9650\u3011\r\n \u53ef\u5bf9\u623f\u95f4\u884c\u4f7f\u623f\u4e3b\u6743\u9650\r\n\u4e0d\u53ef\u5bf9\u623f\u95f4\u52a0\u9501\u548c\u89e3\u9501")
                .setPositive("\u786e\u8ba4", (View.OnClickListener) null)
                .show();
    }

    private void queryUserInfos() {
        // Admin uids come first, then speaker uids; nothing is sent when both are null or empty.
        List<Long> params = new ArrayList<>();

        List<Long> adminUids = RoomController.getAdminUids(UserManagerModule.currentRoom);
        if (adminUids != null && adminUids.size() > 0) {
            params.addAll(adminUids);
        }

        List<Long> speakerUids = RoomController.getSpeakerUids(UserManagerModule.currentRoom);
        if (speakerUids != null && speakerUids.size() > 0) {
            params.addAll(speakerUids);
        }

        if (params.size() > 0) {
            Ark.send(new UserManagerRequests.QueryBatchUsersRequest(params));
        }
    }

    private void requestRoomUsers() {
        // The reply arrives as a RoomInfoResult event handled by onRoomInfoReceived.
        Ark.send(new UserManagerRequests.GetRoomInfoRequest(roomId));
    }

    @Subscribe(executorID = 1)
    public void onRoomInfoReceived(UserManagerEvents.RoomInfoResult result) {
        // A failed result or a still-null UserManagerModule.currentRoom shows a toast and leaves
        // the rows unchanged, since rebuilding reads that room.
        if (result == null || !result.success || UserManagerModule.currentRoom == null) {
            ToastUtil.showMessage("\u83b7\u53d6\u623f\u95f4\u4fe1\u606f\u5931\u8d25");
            return;
        }

        userManager.onRoomChanged();
    }

    @Subscribe(executorID = 1)
    public void onUserListChanged(UserManagerEvents.BatchUserInfoResult result) {
        if (result == null) {
            return;
        }

        // Refreshes only the user details shown by the adapter; the rows are not rebuilt.
        userAdapter.refreshUserInfo();
    }

    @Subscribe(executorID = 1)
    public void onUserOperated(UserManagerEvents.UserInfoResult result) {
    }

    @Subscribe(executorID = 1)
    public void onActiveUserRemoved(UserManagerEvents.AddAdminResult result) {
        // Like the three handlers below, this ignores null or failed results and rebuilds the rows
        // from the room on success.
        if (result == null || !result.success) {
            return;
        }

        if (userManager != null) {
            userManager.onUserListChanged();
        }
    }

    @Subscribe(executorID = 1)
    public void onWaitingUserRemoved(UserManagerEvents.RemoveAdminResult result) {
        if (result == null || !result.success) {
            return;
        }

        if (userManager != null) {
            userManager.onUserListChanged();
        }
    }

    @Subscribe(executorID = 1)
    public void onUserBlocked(UserManagerEvents.BanUserResult result) {
        if (result == null || !result.success) {
            return;
        }

        if (userManager != null) {
            userManager.onUserListChanged();
        }
    }

    @Subscribe(executorID = 1)
    public void onUserUnblocked(UserManagerEvents.UnbanUserResult result) {
        if (result == null || !result.success) {
            return;
        }

        if (userManager != null) {
            userManager.onUserListChanged();
        }
    }

    @Subscribe(executorID = 1)
    public void onSelfKicked(ChatRoomModel.ChannelQuitEvent holder) {
        // A missing cached user skips the check entirely.
        if (holder == null || SessionCache.userInfoCache.get() == null) {
            return;
        }

        // Closes the screen only when the quit event's positive value equals the logged-in user's
        // uid.
        if (holder.value > 0 && holder.value == SessionCache.userInfoCache.get().lUid) {
            this.finish(true);
        }
    }
}
