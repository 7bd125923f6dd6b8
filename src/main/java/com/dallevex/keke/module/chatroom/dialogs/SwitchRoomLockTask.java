/*
 * Reports the lock request's outcome with a toast and closes the LockRoomDialog after success,
 * failure or a network error alike.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.SwitchRoomLockReq;
import com.dallevex.MaiMai.SwitchRoomLockRsp;
import tv.master.maimai.MaiMaiApi.SwitchRoomLockRequest;
import tv.master.common.utils.ToastUtil;

class SwitchRoomLockTask extends SwitchRoomLockRequest {
    final LockRoomClickListener owner;

    SwitchRoomLockTask(LockRoomClickListener owner0, SwitchRoomLockReq switchRoomLockReq) {
        super(switchRoomLockReq);
        owner = owner0;
    }

    @Override
    public void onResult(int errCode, SwitchRoomLockRsp value, boolean isCacheData) {
        super.onResult(errCode, value, isCacheData);
        if (isSuccessCode(value.eCode)) {
            ToastUtil.show("房间已上锁");
        } else {
            ToastUtil.show("房间上锁失败");
        }
        // owner.owner is the LockRoomDialog behind the click listener that started this request.
        owner.owner.dismiss();
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        ToastUtil.show("房间上锁失败");
        owner.owner.dismiss();
    }
}
