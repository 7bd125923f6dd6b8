/*
 * Renders the room owner's seat, showing either the owner's avatar and nickname or a leave
 * placeholder. The choice depends on the shared SessionCache.currentRoomInfo.bOwnerIn flag.
 * onEnterRoomUser and handleExitRoomUser flip that flag when the owner arrives or leaves, then
 * call refreshSeat, which reads the flag to choose between the leave look and a normal user and
 * mic refresh. A window focus change stores a point near the seat's centre in SeatIdStore under
 * seat id -1.
 */
package com.dallevex.keke.module.chatroom.widge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.signal.SignalSlot;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.EnterRoomUsrNotify;
import com.dallevex.MaiMai.ExitRoomUsrNotify;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.module.expression.Expression;
import com.dallevex.keke.module.gifs.SeatIdStore;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.SessionCache;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 麦控
 */
public class ChatOwnerSeat extends ChatSeatView {

    public ChatOwnerSeat(Context context) {
        super(context);
    }

    public ChatOwnerSeat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick() {
        // Tapping the owner seat offers only two actions, viewing the profile and sending a gift,
        // unlike guest seats, which build their own menus.
        StatisticsHelper.getInstance().reportTimes("Click/Room/Seat");
        showFunctionDialog(new SeatFunction[]{SeatFunction.checkUserInfo, SeatFunction.sendGift});
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info(logTag, "onDetachedFromWindow -- ChatOwnerSeat");

    }

    @Override
    public void setSeatInfo(SeatInfo seatInfo) {
        super.setSeatInfo(seatInfo);
        bindViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Worked example: the view is at (100,200) and is 200 by 160, and the avatar is 100 by 80.
        // Then x = 100 + 100 - 20 = 180 and y = 200 + 80 - 20 = 260.
        int[] xy = new int[2];
        this.getLocationOnScreen(xy);
        xy[0] += this.getWidth() / 2 - avatarView.getWidth() / 5;
        xy[1] += this.getHeight() / 2 - avatarView.getHeight() / 4;
        // The point is recomputed on each focus change, so what is stored reflects the layout at
        // the last change.
        SeatIdStore.saveSeatIds(-1, xy);
        Logger.debug(logTag, "onWindowFocusChanged -- " + "x:" + xy[0] + "|y:" + xy[1]);
    }


    @Override
    public int getResId() {
        return R.layout.chat_seat_view_owner;
    }

    @Override
    protected void refreshSeat() {
        if (this instanceof ChatOwnerSeat) {
            // Reads the shared flag kept by onEnterRoomUser and handleExitRoomUser. When it is
            // false, the seat shows the leave placeholder instead of user info and mic state.
            if (!SessionCache.currentRoomInfo.bOwnerIn) {
                setOwnerLeave(true);
            } else {
                refreshUserInfo();
                refreshMicState();
            }
        }
    }

    void bindViews() {
        // The owner seat is never put in guest mode.
        setIsGuest(false);
    }

    @SignalSlot(executorID = 1)
    public void onEnterRoomUser(EnterRoomUsrNotify enterRoomUsrNotify) {
        // A notification without user info is dropped before logging.
        if (enterRoomUsrNotify == null || enterRoomUsrNotify.tInfo == null) {
            return;
        }

        Logger.info(logTag, "EnterRoomUsrNotify -- " + enterRoomUsrNotify);

        if (seatInfo != null && enterRoomUsrNotify.tInfo != null) {
            // Only the owner's arrival matters here. The user info and the flag are both set
            // before refreshSeat, so the refresh sees the new owner and takes its normal branch.
            if (seatInfo.isOwnerSeatUser(enterRoomUsrNotify.tInfo.lUid)) {
                getSeatInfo().setUserInfo(enterRoomUsrNotify.tInfo);
                SessionCache.currentRoomInfo.bOwnerIn = true;
                refreshSeat();
            }
        }
    }

    @Override
    protected void handleExitRoomUser(ExitRoomUsrNotify exitRoomUsrNotify) {

        if (this instanceof ChatOwnerSeat) {

            if (exitRoomUsrNotify == null || exitRoomUsrNotify.vInfos == null) {
                return;
            }
            if (seatInfo != null) {
                // Scans the exit batch. The first owner match marks the owner out, shows the
                // placeholder and stops, so later entries are ignored. refreshSeat then takes its
                // leave branch because the flag is already false.
                for (RoomUserInfo userInfo : exitRoomUsrNotify.vInfos) {
                    if (seatInfo.isOwnerSeatUser(userInfo.lUid)) {
                        SessionCache.currentRoomInfo.bOwnerIn = false;
                        setOwnerLeave(true);
                        refreshSeat();
                        break;
                    }
                }

            }
        }
    }


    private void setOwnerLeave(boolean bOwnerLeave) {
        playExpression((Expression) null);
        if (SessionCache.currentRoomInfo != null) {
            if (SessionCache.currentRoomInfo.tOwnerInfo != null) {
                nickView.setText(SessionCache.currentRoomInfo.tOwnerInfo.sNickName);
            }
        }

        // Cancelling any pending avatar load first keeps a late download from replacing the leave
        // image.
        ImageLoader.getInstance().cancelDisplayTask(avatarView);
        avatarView.setImageResource(R.drawable.ic_chat_room_owner_leave);
    }


    public void setRoomLock(boolean isLock) {
        if (isLock) {
            Drawable drawable = BaseApp.gContext.getResources().getDrawable(R.drawable.ic_chat_room_nick_lock);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // its intrinsic size first; without them the lock icon would not show at its natural
            // size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            nickView.setCompoundDrawables(drawable, null, null, null);
        } else {
            nickView.setCompoundDrawables(null, null, null, null);
        }
    }


}
