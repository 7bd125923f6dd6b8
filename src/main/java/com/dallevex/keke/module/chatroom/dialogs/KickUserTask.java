/*
 * Handles the kick reply. On success it removes the user from the dialog's list, broadcasts a
 * KickRoomUsrNotify naming the logged-in user as the actor, refreshes the adapter and closes the
 * dialog.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.KickRoomUsrNotify;
import com.dallevex.MaiMai.KickRoomUsrReq;
import com.dallevex.MaiMai.KickRoomUsrRsp;
import com.dallevex.MaiMai.MrcResult;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.keke.LoginHelper;
import tv.master.maimai.MaiMaiApi.KickRoomUsrRequest;

class KickUserTask extends KickRoomUsrRequest {
    final KickUserClickListener owner;

    KickUserTask(KickUserClickListener owner0, KickRoomUsrReq kickRoomUsrReq) {
        super(kickRoomUsrReq);
        owner = owner0;
    }

    @Override
    public void onResponse(Object response, boolean isCacheData) {
        // Casts the raw response and routes it to the typed onResult. A response of another type
        // would throw ClassCastException.
        onResult((KickRoomUsrRsp) response, isCacheData);
    }

    @Override
    public void onResult(KickRoomUsrRsp value, boolean isCacheData) {
        super.onResult(value, isCacheData);
        // Either CODE_OK or CODE_ROOM_SUCC counts as success, and any other code, or a null reply,
        // changes nothing.
        if (value != null && (value.eCode == MrcResult.CODE_OK || value.eCode == MrcResult.CODE_ROOM_SUCC)) {

            // The element is the same object the adapter handed to the listener, so List.remove
            // finds it.
            owner.adapter.getOwner().users.remove(owner.user);
            Ark.send(new KickRoomUsrNotify(owner.user.tInfo, 0,
                    new RoomUserInfo(LoginHelper.getLoginUid(), "", "", 0)));
            owner.adapter.notifyDataSetChanged();
            // Allowing state loss lets the dialog close even if the reply arrives after the
            // activity saved its state.
            owner.adapter.getOwner().dismissAllowingStateLoss();
        }
    }
}
