/*
 * Holds the audio room's eight seat views, inflated from one layout and kept in fixed slot order.
 * setSeatInfos gives each slot the SeatInfo stored under the matching key. refreshAllSeats and
 * clearAllSeats are a pair that register or unregister every slot's signal handlers.
 */
package com.dallevex.keke.module.chatroom.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dallevex.keke.R;

/**
 * 音频直播间 8麦容器布局
 */
public class ChatSeatViewLayout extends LinearLayout {


    /**
     * Index i holds the view found under id view_chat_seat_(i+1).
     */
    private ChatSeatView[] seatViews = new ChatSeatView[8];
    private SparseArray<SeatInfo> seatInfos;

    public ChatSeatViewLayout(Context context) {
        super(context);
        initLayout(context, null, 0);
    }

    public ChatSeatViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs, 0);
    }

    public ChatSeatViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context, attrs, defStyle);
    }

    private void initLayout(Context context, AttributeSet attrs, int defStyle) {
        // Attaches the inflated children to this layout, so initSeatViews must run after this to
        // find them.
        LayoutInflater.from(context).inflate(R.layout.view_chat_seat_layout, this, true);
        initSeatViews();
    }

    private void initSeatViews() {
        seatViews[0] = (ChatSeatView) findViewById(R.id.view_chat_seat_1);
        seatViews[1] = (ChatSeatView) findViewById(R.id.view_chat_seat_2);
        seatViews[2] = (ChatSeatView) findViewById(R.id.view_chat_seat_3);
        seatViews[3] = (ChatSeatView) findViewById(R.id.view_chat_seat_4);
        seatViews[4] = (ChatSeatView) findViewById(R.id.view_chat_seat_5);
        seatViews[5] = (ChatSeatView) findViewById(R.id.view_chat_seat_6);
        seatViews[6] = (ChatSeatView) findViewById(R.id.view_chat_seat_7);
        seatViews[7] = (ChatSeatView) findViewById(R.id.view_chat_seat_8);
    }

    public SparseArray<SeatInfo> getSeatInfos() {
        return seatInfos;
    }

    public void setSeatInfos(SparseArray<SeatInfo> seatInfos) {
        // A null argument is ignored and the previous array is kept.
        if (seatInfos != null) {
            this.seatInfos = seatInfos;

            // Keys 0 to 7 map to slots, and a missing key leaves that slot's earlier SeatInfo in
            // place. For example, an array with keys 0 and 3 updates only the first and fourth
            // seats. Keys above 7 are never read.
            for (int i = 0; i < 8 && i < seatViews.length; i++) {
                SeatInfo seatInfo = seatInfos.get(i);

                if (seatInfo != null) {
                    seatViews[i].setSeatInfo(seatInfo);
                }
            }
        }

    }

    /**
     *
     * 重新注册所有 麦位的 消息
     */
    public void refreshAllSeats() {
        // Slots whose view was not found are skipped.
        for (ChatSeatView seatView : seatViews) {
            if (seatView != null) {
                seatView.registerSignals();
            }
        }
    }

    public void clearAllSeats() {
        for (ChatSeatView seatView : seatViews) {
            if (seatView != null) {
                seatView.unregisterSignals();
            }
        }
    }

}
