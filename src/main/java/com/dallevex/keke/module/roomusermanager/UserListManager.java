/*
 * Builds the flat row list for the room user screen from the current room's admin and speaker
 * uids. Admins fill the active list and speakers the waiting list, each looked up in
 * UserManagerModule.userCache. The rows form two sections, each with a header, the user rows and
 * then an add row or an empty placeholder depending on mode. Every rebuild ends by calling the
 * UserManagerView listener, which passes the rows on to the adapter.
 */
package com.dallevex.keke.module.roomusermanager;

import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.module.roomusermanager.adapter.ListItem;
import com.dallevex.keke.module.roomusermanager.data.UserManagerModule;

import java.util.ArrayList;
import java.util.List;

public class UserListManager {
    private List<UserInfo> activeUsers;  // 【管理】列表
    private List<UserInfo> waitingUsers; // 【接待】列表

    /**
     * Reused across rebuilds: the same list object is cleared and refilled, so callers holding it,
     * or the user lists, see the new contents.
     */
    private List<ListItem> items;
    private UserManagerView listener;
    private int mode = 0;  // 0:普通模式，1:编辑模式

    /**
     * Without a listener, rebuilds still fill the lists but notify no one.
     */
    public UserListManager() {
    }

    public UserListManager(UserManagerView listener) {
        this.listener = listener;
    }

    public void onRoomChanged() {
        rebuildItems();
    }

    public void onUserListChanged() {
        rebuildItems();
    }

    public List<UserInfo> getActiveUsers() {
        return activeUsers;
    }

    public List<UserInfo> getWaitingUsers() {
        return waitingUsers;
    }

    public List<ListItem> getItems() {
        return items;
    }

    // 重新根据房间成员刷新页面
    public void rebuildItems() {
        // Cleared and refilled in place rather than replaced, so references returned by
        // getActiveUsers stay current.
        if (activeUsers == null) {
            activeUsers = new ArrayList<>();
        }
        activeUsers.clear();
        List<Long> adminUids = RoomController.getAdminUids(UserManagerModule.currentRoom);
        if (adminUids != null && adminUids.size() > 0) {
            for (Long uid : adminUids) {
                // An uncached uid gets a placeholder UserInfo carrying only lUid, so every uid
                // still gets a row.
                if (UserManagerModule.userCache.containsKey(uid)) {
                    activeUsers.add(UserManagerModule.userCache.get(uid));
                } else {
                    UserInfo userInfo = new UserInfo();
                    userInfo.lUid = uid;
                    activeUsers.add(userInfo);
                }
            }
        }

        if (waitingUsers == null) {
            waitingUsers = new ArrayList<>();
        }
        waitingUsers.clear();
        List<Long> speakerUids = RoomController.getSpeakerUids(UserManagerModule.currentRoom);
        if (speakerUids != null && speakerUids.size() > 0) {
            for (Long uid : speakerUids) {
                if (UserManagerModule.userCache.containsKey(uid)) {
                    waitingUsers.add(UserManagerModule.userCache.get(uid));
                } else {
                    UserInfo userInfo = new UserInfo();
                    userInfo.lUid = uid;
                    waitingUsers.add(userInfo);
                }
            }
        }

        if (items == null){
            items = new ArrayList<>();
        }
        items.clear();
        items.add(ListItem.ItemFactory.createAddAdminHeader(mode));
        if (activeUsers != null && activeUsers.size() > 0) {
            int adminCount = 0;
            for (UserInfo activeUser : activeUsers) {
                // A cache key mapped to null adds a null entry, which is skipped here and not
                // counted.
                if (activeUser != null) {
                    adminCount++;
                    items.add(ListItem.ItemFactory.createAdminItem(activeUser, mode));
                }
            }
            // For example, 2 admins in mode 0 give a header, two admin rows and an add row when 2
            // < ListItem.maxAdmin; in mode 1 a section with users never gets an add row.
            if (adminCount < ListItem.maxAdmin && mode != 1) {
                // 有空缺位需要加一个【+】号条目
                items.add(ListItem.ItemFactory.createAddAdminItem(mode));
            }
        } else {
            // An empty section shows a placeholder in edit mode and an add row otherwise.
            if (mode == 1) {
                items.add(ListItem.ItemFactory.createEmptyAdmin());
            } else {
                items.add(ListItem.ItemFactory.createAddAdminItem(mode));
            }
        }

        items.add(ListItem.ItemFactory.createAddReceptionistHeader(mode));
        if (waitingUsers != null && waitingUsers.size() > 0) {
            int receptionistCount = 0;
            for (UserInfo waitingUser : waitingUsers) {
                if (waitingUser != null) {
                    receptionistCount++;
                    items.add(ListItem.ItemFactory.createReceptionistItem(waitingUser, mode));
                }
            }
            if (receptionistCount < ListItem.maxReceptionist && mode != 1) {
                items.add(ListItem.ItemFactory.createAddReceptionistItem(mode));
            }
        } else {
            if (mode == 1) {
                items.add(ListItem.ItemFactory.createEmptyReceptionist());
            } else {
                items.add(ListItem.ItemFactory.createAddReceptionistItem(mode));
            }
        }

        // Notifying last means the listener always sees the complete row list.
        if (listener != null) {
            listener.refreshUserList();
        }
    }

    // 切换界面模式
    public void toggleMode() {
        // Any mode other than 0 or 1 resets to 0.
        if (mode == 0) {
            mode = 1;
        } else if (mode == 1) {
            mode = 0;
        } else {
            mode = 0;
        }
        // rebuildItems already notifies the listener; the loop below then pushes the mode into
        // each item and notifies a second time.
        rebuildItems();

        if (items != null && items.size() > 0) {
            for (ListItem item : items) {
                if (item != null) {
                    item.setState(mode);
                }
            }
            if (listener != null) {
                listener.refreshUserList();
            }
        }
    }
}
