/*
 * Holds one seat's state: the seated user, the server's seat record, and two maps from user id to
 * an integer lock or mic value. Lookups return fallbacks when the user, the map or the entry is
 * missing. The self checks compare the logged-in user from SessionCache against the owner test or
 * the map values.
 */
package com.dallevex.keke.module.chatroom.widge;

import com.dallevex.MaiMai.RoomSeatInfo;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.session.SessionCache;

import java.util.HashMap;
import java.util.Map;

public class SeatInfo {

    /**
     * 当前座位用户
     */
    private RoomUserInfo userInfo;
    private RoomSeatInfo seatInfo;
    /**
     * setPermissions stores the caller's map itself, not a copy, and setCameraStateForUser also
     * writes into this map.
     */
    public Map<Long, Integer> lockStates = new HashMap<>();
    public Map<Long, Integer> micStates = new HashMap<>();
    public long roomUid = 0;


    public void setUserInfo(RoomUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setRoomSeat(RoomSeatInfo seatInfo) {
        this.seatInfo = seatInfo;
    }


    public RoomUserInfo getUserInfo() {
        return userInfo;
    }

    public RoomSeatInfo getRoomSeat() {
        return seatInfo;
    }

    public void setPermissions(Map<Long, Integer> lockStates) {
        this.lockStates = lockStates;
    }

    public void setUserMicStates(Map<Long, Integer> micStates) {
        this.micStates = micStates;
    }

    public int getMicStateValue() {
        // Returns the seated user's mic value, or 0 when there is no user, no map or no entry.
        if (userInfo != null && micStates != null && micStates.get(userInfo.lUid) != null) {
            return micStates.get(userInfo.lUid);
        }

        return 0;
    }

    public int getLockStateValue() {
        // Performs the same lookup in lockStates, but falls back to 9 instead of 0.
        if (userInfo != null && lockStates != null && lockStates.get(userInfo.lUid) != null) {
            return lockStates.get(userInfo.lUid);
        }
        return 9;
    }

    public void setMicStateForUser(int state) {
        // getUserId gives 0 for an empty seat, so nothing is written then; setCameraStateForUser
        // makes the same check.
        if (getUserId() != 0) {
            micStates.put(getUserId(), state);
        }
    }

    public void setCameraStateForUser(int state) {
        if (getUserId() != 0) {
            lockStates.put(getUserId(), state);
        }
    }

    /**
     * 是否属于老板麦位
     *
     * @param uid
     * @return
     */
    public boolean isOwnerSeatUser(long uid) {
        return RoomController.isOwner(uid);
    }

    public boolean isMicLocked(long uid) {
        if (lockStates == null) return false;
        if (!lockStates.containsKey(uid)) return false;
        // True only for an entry equal to 1. isReceptionist checks the same map for 2, so a user
        // can be at most one of the two.
        return lockStates.get(uid) == 1;
    }

    public boolean isReceptionist(long uid) {
        if (lockStates == null) return false;
        if (!lockStates.containsKey(uid)) return false;

        return lockStates.get(uid) == 2;
    }


    /**
     * 是不是老板
     *
     * @return
     */
    public boolean isOwnerSelf() {
        if (SessionCache.userInfoCache.get() == null) {
            return false;
        }
        return isOwnerSeatUser(SessionCache.userInfoCache.get().lUid);
    }


    public boolean isMicOwnerSelf() {
        if (SessionCache.userInfoCache.get() == null) {
            return false;
        }
        long uid = SessionCache.userInfoCache.get().lUid;

        return isMicLocked(uid);

    }

    public boolean isCameraOwnerSelf() {
        if (SessionCache.userInfoCache.get() == null) {
            return false;
        }
        long uid = SessionCache.userInfoCache.get().lUid;

        return isReceptionist(uid);

    }


    public Long getUserId() {
        return userInfo == null ? 0 : userInfo.lUid;
    }

    /**
     * The seat's own mic state (eMIC); 0 when there is no seat record.
     */
    public int getSeatMicState() {
        return seatInfo == null ? 0 : seatInfo.eMIC;
    }

    public int getMicState() {

        // Example: seated user 5 is not the owner, micStates maps 5 to 0, and eMIC is 1, so the
        // result is 1. The owner always gets 0, and so does a seat with no record.
        if (seatInfo == null) {
            return 0;
        } else {
            if (!isOwnerSeatUser(getUserId())
                    && (getMicStateValue() == 1 || seatInfo.eMIC == 1)) {
                return 1;
            }
            return 0;
        }
    }


    @Override
    public boolean equals(Object o) {

        // Keeps Object's identity comparison, so two SeatInfo objects with equal contents still
        // compare as different.
        return super.equals(o);
    }
}
