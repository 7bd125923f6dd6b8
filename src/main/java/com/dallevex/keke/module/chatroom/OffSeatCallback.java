/*
 * Handles the reply to the leave-seat request sent by RoomController.offSeat. A success code posts
 * a SeatInfoResult event with no seat info; any other code shows a toast, with a fixed message
 * when the user is no longer in the room. Transport errors are handled by the parent class alone.
 */
package com.dallevex.keke.module.chatroom;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.MrcResult;
import com.dallevex.MaiMai.OffRoomSeatReq;
import com.dallevex.MaiMai.OffRoomSeatRsp;
import com.dallevex.keke.session.ErrorMessages;
import com.dallevex.keke.session.UserIdBuilder;
import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

final class OffSeatCallback extends MaiMaiApi.OffRoomSeatRequest {
    OffSeatCallback(OffRoomSeatReq req) {
        super(req);
    }

    @Override
    public void onSuccess(int i, OffRoomSeatRsp offRoomSeatRsp, boolean b) {
        super.onSuccess(i, offRoomSeatRsp, b);
        if (isSuccessCode(offRoomSeatRsp.eCode)) {
            // The uid sent is always the current user's, even when offSeat was called for another
            // user.
            Ark.send(new ChatRoomModel.SeatInfoResult(null, UserIdBuilder.buildUserId().lUid));
        } else {
            if (offRoomSeatRsp.eCode == MrcResult.CODE_ROOM_USR_NOFOUND) {
                ToastUtil.show("此用户已退出房间");
            } else {
                ToastUtil.show(ErrorMessages.getRoomErrorMessage(offRoomSeatRsp.eCode));
            }
        }
    }
}
