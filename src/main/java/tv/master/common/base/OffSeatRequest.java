/*
 * Off-seat request whose handling runs after the base class's response handling. A success code
 * posts a SeatInfoResult with no seat for the current user's uid. The room-user-not-found code
 * shows a toast. Any other code causes nothing beyond the base handling, and the owner reference
 * is stored but not read here.
 */
package tv.master.common.base;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.MrcResult;
import com.dallevex.MaiMai.OffRoomSeatReq;
import com.dallevex.MaiMai.OffRoomSeatRsp;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.session.UserIdBuilder;

import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

class OffSeatRequest extends MaiMaiApi.OffRoomSeatRequest
{

    OffSeatRequest(OffSeatClickListener offseatclicklistener, OffRoomSeatReq offroomseatreq)
    {
        super(offroomseatreq);
        owner = offseatclicklistener;
    }

    @Override
    public void onResponse(int i, OffRoomSeatRsp offroomseatrsp, boolean flag)
    {
        super.onResponse(i, offroomseatrsp, flag);
        if(isSuccess(offroomseatrsp.eCode))
        {
            Ark.send(new ChatRoomModel.SeatInfoResult(null, UserIdBuilder.buildUserId().lUid));
        } else
        if(offroomseatrsp.eCode == MrcResult.CODE_ROOM_USR_NOFOUND)
        {
            ToastUtil.show("\u6B64\u7528\u6237\u5DF2\u9000\u51FA\u623F\u95F4");
        }
    }

    final OffSeatClickListener owner;
}
