/*
 * Negative button of the placed-on-seat dialog. A click sends an off-seat request for the current
 * user. Without waiting for the reply, it then sends a TYPE_TEXT event and clears the cached seat,
 * so the local state changes even if the request later fails.
 */
package tv.master.common.base;

import android.view.View;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.OffRoomSeatReq;
import com.dallevex.keke.chat.ChatModule;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.UserIdBuilder;

class OffSeatClickListener
    implements android.view.View.OnClickListener
{

    OffSeatClickListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void onClick(View view)
    {
        (new OffSeatRequest(this, new OffRoomSeatReq(UserIdBuilder.buildUserId(), 0L))).execute();
        Ark.send(new ChatRoomModel.IntHolder(ChatModule.TYPE_TEXT));
        SessionCache.roomSeatInfo = null;
    }

    final BaseActivity activity;
}
