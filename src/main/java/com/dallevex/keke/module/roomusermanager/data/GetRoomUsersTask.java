/*
 * Fetches a room's member list and posts it as a RoomUserListResult after filtering it for the
 * dialog that asked. The mode is the type of the GetRoomUsersRequest, which UserManagerDialog
 * fills with MODE_MANAGER or MODE_PENDING; it decides which already promoted members are hidden,
 * judged against UserManagerModule.currentRoom. The signed-in user is always left out, and the
 * dialog replaces its adapter contents with the posted list.
 */
package com.dallevex.keke.module.roomusermanager.data;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GetRoomUsersReq;
import com.dallevex.MaiMai.GetRoomUsersRsp;
import com.dallevex.MaiMai.RoomUsrListElem;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.module.roomusermanager.ui.UserManagerDialog;
import com.dallevex.keke.session.SessionCache;
import tv.master.maimai.MaiMaiApi;

import java.util.ArrayList;

/**
 * Description: 查用户列表
 */
class GetRoomUsersTask extends MaiMaiApi.GetRoomUsersRequest {

    final UserManagerModule module;

    /**
     * Matched against UserManagerDialog.MODE_MANAGER and MODE_PENDING; any other value keeps every
     * member apart from the signed-in user.
     */
    final int mode;

    GetRoomUsersTask(UserManagerModule module, GetRoomUsersReq getRoomUsersReq, int mode) {
        super(getRoomUsersReq);
        this.module = module;
        this.mode = mode;
    }

    @Override
    public void onResponse(int requestType, GetRoomUsersRsp getRoomUsersRsp, boolean isCache) {
        super.onResponse(requestType, getRoomUsersRsp, isCache);
        Logger.info("ChatRoomUsersDialog", String.valueOf(getRoomUsersRsp));

        // Unlike the other tasks, success comes from the eCode in the response body rather than
        // from isSuccess on the request type.
        boolean success = getRoomUsersRsp != null && isSuccessCode(getRoomUsersRsp.eCode);
        // The list starts empty rather than null, so a failed or empty response still posts a
        // non-null empty list; only onError posts null.
        ArrayList<RoomUsrListElem> users = new ArrayList<>();
        if (success && getRoomUsersRsp.vRoomUsers != null) {
            // 获取房间成员
            long selfUserId = SessionCache.userInfoCache.get() != null ? SessionCache.userInfoCache.get().lUid : -1;
            for (RoomUsrListElem item : getRoomUsersRsp.vRoomUsers) {
                // Entries without tInfo are dropped, as is the signed-in user; with no cached
                // session selfUserId is -1, so only a member whose uid is -1 would be excluded by
                // that test.
                if (item != null && item.tInfo != null && item.tInfo.lUid != selfUserId) {
                    // Example: in MODE_MANAGER a member 42 who is already a speaker of currentRoom
                    // is dropped, while an existing admin stays and is later labelled 已添加 by the
                    // adapter; MODE_PENDING drops admins instead.
                    if(mode == UserManagerDialog.MODE_MANAGER) {
                        // 过滤列表中已添加为接待的用户
                        if(!RoomController.isSpeaker(UserManagerModule.currentRoom, item.tInfo.lUid)) {
                            users.add(item);
                        }
                    } else if(mode == UserManagerDialog.MODE_PENDING) {
                        // 过滤列表中已添加为管理员的用户
                        if(!RoomController.isAdmin(UserManagerModule.currentRoom, item.tInfo.lUid)) {
                            users.add(item);
                        }
                    } else {
                        users.add(item);
                    }
                }
            }
        }

        Ark.send(new UserManagerEvents.RoomUserListResult(success, users));

    }

    /**
     * A transport error posts a null list, which UserManagerDialog.onUserListResult handles like
     * any failure: the old rows stay and the refresh indicator is stopped.
     */
    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        Ark.send(new UserManagerEvents.RoomUserListResult(false, null));
    }
}
