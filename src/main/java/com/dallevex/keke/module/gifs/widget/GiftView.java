package com.dallevex.keke.module.gifs.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.MaiMai.GiftNotify;
import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.keke.module.gifs.SeatIdStore;
import com.dallevex.keke.session.SessionCache;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * One received gift on screen. It flies from the sender's seat to the accepter's seat; a user not
 * on a seat gives no position, and the animator then uses the screen centre.
 */
public abstract class GiftView {

    final WeakReference<Context> contextRef;
    final ViewGroup container;
    final GiftNotify notify;
    GiftAnimator normalAnimator;

    public GiftView(Context context, ViewGroup container, GiftNotify notify) {
        this.contextRef = new WeakReference<>(context);
        this.container = container;
        this.notify = notify;
    }

    /**
     * A new view on every call; the animation that adds it also removes it.
     */
    public abstract View createImageView();

    public int[] getStartPos() {
        return seatPosition(notify.tSender);
    }

    public int[] getEndPos() {
        return seatPosition(notify.tAccepter);
    }

    public void play() {
        if (normalAnimator != null) {
            normalAnimator.start(this, container);
        }
    }

    /**
     * The stored centre of the user's seat: -1 is the owner seat, 0 to 7 the guest seats.
     */
    static int[] seatPosition(RoomUserInfo user) {
        RoomInfo room = SessionCache.currentRoomInfo;
        if (user == null || room == null) {
            return new int[]{-1, -1};
        }
        if (room.tOwnerInfo != null && room.tOwnerInfo.lUid == user.lUid) {
            return SeatIdStore.getSeatIds(-1);
        }
        if (room.mSeatUserInfos != null) {
            for (Map.Entry<Integer, RoomUserInfo> entry : room.mSeatUserInfos.entrySet()) {
                if (entry.getValue() != null && entry.getValue().lUid == user.lUid) {
                    return SeatIdStore.getSeatIds(entry.getKey());
                }
            }
        }
        return new int[]{-1, -1};
    }
}
