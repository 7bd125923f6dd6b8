/*
 * Holds the request signals that callers post with Ark.send and UserManagerModule receives, one
 * class per handler there. Each is a plain carrier of ids: roomId and userId pick the room and
 * target member, and GetRoomUsersRequest.type carries UserManagerDialog's MODE_MANAGER or
 * MODE_PENDING value into the filter in GetRoomUsersTask.
 */
package com.dallevex.keke.module.roomusermanager.data;

import java.util.List;

public class UserManagerRequests {

    /**
     * uids may be null or empty, in which case UserManagerModule sends nothing back.
     */
    public static class QueryBatchUsersRequest {
        public List<Long> uids;
        public QueryBatchUsersRequest(List<Long> uids) {
            this.uids = uids;
        }
    }

    public static class GetUserInfoRequest {
        public long uid;
        public GetUserInfoRequest(long uid) {
            this.uid = uid;
        }
    }

    /**
     * tid is copied into GetRoomInfoReq.lTid; the module adds the caller's id as tId.
     */
    public static class GetRoomInfoRequest {
        public long tid;
        public GetRoomInfoRequest(long tid) {
            this.tid = tid;
        }
    }

    public static class GetRoomUsersRequest {
        public long roomId;
        public int type;
        public GetRoomUsersRequest(long roomId, int type) {
            this.roomId = roomId;
            this.type = type;
        }
    }

    /**
     * The add, remove, ban and unban requests share one shape; which class is posted decides the
     * ePMSN value, the task and the result event in UserManagerModule.
     */
    public static class AddAdminRequest {
        public long roomId;
        public long userId;
        public AddAdminRequest(long roomId, long userId) {
            this.roomId = roomId;
            this.userId = userId;
        }
    }

    public static class RemoveAdminRequest {
        public long roomId;
        public long userId;
        public RemoveAdminRequest(long roomId, long userId) {
            this.roomId = roomId;
            this.userId = userId;
        }
    }

    public static class BanUserRequest {
        public long roomId;
        public long userId;
        public BanUserRequest(long roomId, long userId) {
            this.roomId = roomId;
            this.userId = userId;
        }
    }

    public static class UnbanUserRequest {
        public long roomId;
        public long userId;
        public UnbanUserRequest(long roomId, long userId) {
            this.roomId = roomId;
            this.userId = userId;
        }
    }
}
