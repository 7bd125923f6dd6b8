/*
 * Delivers the room-user request's result back to a ChatRoomUserListDialog and stops its
 * pull-to-refresh animation whatever the outcome.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import com.android.volley.VolleyError;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GetRoomUsersReq;
import com.dallevex.MaiMai.GetRoomUsersRsp;
import tv.master.maimai.MaiMaiApi.GetRoomUsersRequest;

class GetRoomUsersTask extends GetRoomUsersRequest {
    final ChatRoomUserListDialog owner;

    GetRoomUsersTask(ChatRoomUserListDialog owner0, GetRoomUsersReq getRoomUsersReq) {
        super(getRoomUsersReq);
        owner = owner0;
    }

    @Override
    public void onResult(int errCode, GetRoomUsersRsp value, boolean isCacheData) {
        // The response is handled only when it is non-null with a success code; otherwise the list
        // is kept and only the refresh animation stops.
        super.onResult(errCode, value, isCacheData);
        Logger.info("ChatRoomUsersDialog", String.valueOf(value));
        if (value != null && isSuccessCode(value.eCode)) {
            // The dialog is reached through weakSelf and checked for null before each use.
            if (owner.weakSelf.get() != null) {
                owner.weakSelf.get().handleUsersResponse(value);
            }
        } else if (owner.weakSelf.get() != null && owner.weakSelf.get().refreshLayout != null) {
            owner.weakSelf.get().refreshLayout.refreshComplete();
        }
    }

    /**
     * A network failure leaves the current list unchanged and only ends the refresh animation.
     */
    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        if (owner.weakSelf.get() != null && owner.weakSelf.get().refreshLayout != null) {
            owner.weakSelf.get().refreshLayout.refreshComplete();
        }
    }
}
