/*
 * Handles the lock button: it validates the password held by LockRoomDialog and sends a lock
 * request carrying it as an integer.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.text.TextUtils;
import android.view.View;

import com.dallevex.MaiMai.SwitchRoomLockReq;
import com.dallevex.keke.session.UserIdBuilder;
import tv.master.common.utils.StringUtils;
import tv.master.common.utils.ToastUtil;

class LockRoomClickListener implements View.OnClickListener {
    final LockRoomDialog owner;

    LockRoomClickListener(LockRoomDialog owner0) {
        owner = owner0;
    }

    @Override
    public void onClick(View v) {
        // password is null before any input, and TextUtils.isEmpty treats null as empty, so that
        // case shows the "enter password" toast.
        if (!TextUtils.isEmpty(owner.password) && owner.password.length() == 4) {
            if (owner.password.equals("0000")) {
                ToastUtil.show("输入密码不能为0000");
            } else if (!StringUtils.isNumeric(owner.password)) {
                ToastUtil.show("请输入纯数字密码");
            } else {
                // Parsing drops leading zeros, so "0123" is sent as 123. Four digits cannot
                // overflow an int.
                new SwitchRoomLockTask(this,
                        new SwitchRoomLockReq(UserIdBuilder.buildUserId(), Integer.valueOf(owner.password))
                ).execute();
            }
        } else {
            ToastUtil.show("请输入房间密码");
        }
    }
}
