/*
 * Groups the result events that the tasks and UserManagerModule post with Ark.send, each received
 * by @SignalReceiver methods taking that type, such as those in UserManagerDialog. Every
 * permission result carries the target user's id so a listener can match it to a row. Room, user
 * and list results hold null or empty data on failure, and the BatchUserInfoResult posts in this
 * package always hold a null map, the profiles being in UserManagerModule.userCache.
 */
package com.dallevex.keke.module.roomusermanager.data;

import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.MaiMai.RoomUsrListElem;
import com.dallevex.MaiMai.UserInfo;

import java.util.ArrayList;
import java.util.Map;

public class UserManagerEvents {

    /**
     * The only result with accessors; after a transport error success is false with null users,
     * after an unsuccessful response false with an empty list.
     */
    public static class RoomUserListResult {
        private boolean success;
        private ArrayList<RoomUsrListElem> users;

        public RoomUserListResult(boolean success, ArrayList<RoomUsrListElem> users) {
            this.success = success;
            this.users = users;
        }

        public boolean getSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public ArrayList<RoomUsrListElem> getUsers() {
            return users;
        }

        public void setUsers(ArrayList<RoomUsrListElem> users) {
            this.users = users;
        }
    }

    public static class AddAdminResult {
        public boolean success;
        public long userId;
        public AddAdminResult(boolean success, long userId) {
            this.success = success;
            this.userId = userId;
        }
    }

    public static class RemoveAdminResult {
        public boolean success;
        public long userId;
        public RemoveAdminResult(boolean success, long userId) {
            this.success = success;
            this.userId = userId;
        }
    }

    public static class BanUserResult {
        public boolean success;
        public long userId;
        public BanUserResult(boolean success, long userId) {
            this.success = success;
            this.userId = userId;
        }
    }

    public static class UnbanUserResult {
        public boolean success;
        public long userId;
        public UnbanUserResult(boolean success, long userId) {
            this.success = success;
            this.userId = userId;
        }
    }

    /**
     * roomInfo is null whenever success is false.
     */
    public static class RoomInfoResult {
        public boolean success;
        public RoomInfo roomInfo;
        public RoomInfoResult(boolean success, RoomInfo roomInfo) {
            this.success = success;
            this.roomInfo = roomInfo;
        }
    }

    // 批量获取用户信息返回
    public static class BatchUserInfoResult {
        public Map<Long, UserInfo>users;
        /**
         * Package access: receivers outside this package cannot read this flag, only the users
         * map.
         */
        boolean success;
        public BatchUserInfoResult(boolean success, Map<Long, UserInfo> users) {
            this.success = success;
            this.users = users;
        }
    }

    // 获取用户信息返回
    public static class UserInfoResult {
        public boolean success;
        public UserInfo userInfo;
        public UserInfoResult(boolean success, UserInfo userInfo) {
            this.success = success;
            this.userInfo = userInfo;
        }
    }
}
