/*
 * Click handler that reads the session's room state and sends one of three Ark messages.
 */
package tv.master.common.base;

import android.view.View;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.RoomMicState;
import com.dallevex.MaiMai.RoomSeatUserNotify;
import com.dallevex.keke.chat.ChatModule;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.session.SessionCache;
import com.selsavik.LoginProxy;

class MicClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final RoomSeatUserNotify notify;
    MicClickListener(BaseActivity activity, RoomSeatUserNotify notify) {
        this.activity = activity;
        this.notify = notify;
    }
    /**
     * Each map lookup is null-checked before it is compared, so a missing user or seat entry does
     * not block. Example: isFirstLaunch is true, the user's state is 0 and the seat's eMIC is 0,
     * so the else branch sends TYPE_IMAGE.
     */
    @Override
    public void onClick(View v){

        // Mic is disabled when the user's own mic or the new seat's mic is closed, or when not yet allowed
        if ((SessionCache.currentRoomInfo.mUserMICStates != null && SessionCache.currentRoomInfo.mUserMICStates.get(LoginProxy.uid) != null && SessionCache.currentRoomInfo.mUserMICStates.get(LoginProxy.uid) == 1)
                || (SessionCache.currentRoomInfo.mSeatInfos != null && SessionCache.currentRoomInfo.mSeatInfos.get(notify.iNewSeatId) != null && SessionCache.currentRoomInfo.mSeatInfos.get(notify.iNewSeatId).eMIC == 1)
                || !SessionCache.isFirstLaunch){

            Logger.debug("chat.room.mic", "mic_state_disnable -- ");

            // A false isFirstLaunch wins over the state checks and sends a RoomMember(2, OPEN)
            // message instead of the status holder.
            if (!SessionCache.isFirstLaunch) {
                Ark.send(new ChatModels.RoomMember(2, RoomMicState.OPEN));
            } else {
                // Reached only when isFirstLaunch is true and the user or seat value equals 1.
                Ark.send(new ChatRoomModel.IntHolder(ChatModule.TYPE_STATUS));
            }
        }else{
            Ark.send(new ChatRoomModel.IntHolder(ChatModule.TYPE_IMAGE));

            Logger.debug("chat.room.mic", "mic_state_open -- ");
        }

    }
}
