/*
 * Checks a send request in order (balance fetched, balance cached, gift chosen, recipient uid
 * non-zero) and shows a toast for the first check that fails. When all checks pass, it hands the
 * gift id, the current quantity and the uid to SendGiftDialog.sendGift.
 */
package com.dallevex.keke.module.gifs;

import android.view.View;

import com.duowan.ark.util.Logger;
import com.dallevex.keke.session.SessionCache;

import tv.master.common.utils.ToastUtil;

class SendClickListener implements View.OnClickListener {
    final SendGiftDialog dialog;

    SendClickListener(SendGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!dialog.hasBalance) {
            ToastUtil.show("正在查询余额信息");
        } else {
            if (SessionCache.userBalanceCache.get() == null) {
                ToastUtil.show("未找到余额信息");
            } else if (dialog.selectedGift == null) {
                ToastUtil.show("请选择赠送的礼物");
            } else {
                // The dialog closes here, before the recipient check, so it closes even when the
                // send is then abandoned.
                dialog.dismiss();
                if (dialog.roomUserInfo != null && dialog.roomUserInfo.lUid != 0l) {
                    dialog.sendGift(dialog.selectedGift.getGid(), SendGiftDialog.selectedNum, dialog.roomUserInfo.lUid);
                } else {
                    ToastUtil.show("赠送对象不存在，请重新打开弹窗试试~");
                    Logger.warn("chat.gift", "SendGiftDialog toUid == 0 ");
                }
            }
        }
    }
}
