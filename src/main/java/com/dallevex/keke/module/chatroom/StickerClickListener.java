/*
 * Opens the gift dialog for stickers when the fragment's mic status allows it; the click is
 * recorded first in every case.
 */
package com.dallevex.keke.module.chatroom;

import android.view.View;

import com.dallevex.keke.report.StatisticsHelper;
import tv.master.common.utils.ToastUtil;

/**
 * 点击表情
 */
class StickerClickListener implements View.OnClickListener {
    final BarrageFragment fragment;

    StickerClickListener(BarrageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatisticsHelper.getInstance().reportTimes("Click/Room/SendStickerMessage");
        // With MIC_CLOSED the user must be on a seat, otherwise a toast explains why. Open and
        // disabled statuses open the dialog directly, and any other status does nothing.
        if (fragment.micStatus == BarrageFragment.MIC_CLOSED) {
            if (!RoomController.isSelfOnSeat()) {
                ToastUtil.show("您还没上座，无法发送表情~");
            } else {
                fragment.showGiftDialog();
            }
        } else if (fragment.micStatus == BarrageFragment.MIC_OPEN) {
            fragment.showGiftDialog();
        } else if (fragment.micStatus == BarrageFragment.MIC_DISABLED) {
            fragment.showGiftDialog();
        }
    }
}
