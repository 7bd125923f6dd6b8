/*
 * Collects a four-digit password to lock a room. LockRoomPasswordListener mirrors the typed text
 * into password and dims the lock button until input is complete. LockRoomClickListener validates
 * that text and sends the lock request, whose task closes this dialog. The dialog is registered
 * with Ark between onAttach and onDestroy, and a password-error event for roomId logs a report,
 * shows a toast and clears the input.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.duowan.ark.Ark;
import com.duowan.ark.signal.annotation.Slot;
import com.dallevex.keke.R;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.ui.widget.PasswordInputView;
import com.mylhyl.circledialog.BaseCircleDialog;
import tv.master.common.ui.KeyboardUtil;
import tv.master.common.utils.ToastUtil;

public class LockRoomDialog extends BaseCircleDialog {

    /**
     * Latest input text, written by LockRoomPasswordListener and read by LockRoomClickListener. It
     * is null until the first input callback.
     */
    String password;
    PasswordInputView passwordInput;
    /**
     * Its opacity is driven by LockRoomPasswordListener to signal whether input is complete.
     */
    Button lockButton;

    private long roomId;

    /**
     * 创建Dialog对象
     */
    public static LockRoomDialog newInstance() {
        LockRoomDialog dialog = new LockRoomDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);
        dialog.setBackgroundColor(0);
        return dialog;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach, so the slots below receive events only while the dialog is
        // attached.
        Ark.register(this);
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_lock_room, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View root = getView();
        passwordInput = root.findViewById(R.id.lock_room_pwd);
        passwordInput.setCompleteListener(new LockRoomPasswordListener(this));
        lockButton = root.findViewById(R.id.lock_room_lock);
        lockButton.setOnClickListener(new LockRoomClickListener(this));
        // Shows the keyboard on the input as soon as the listeners are wired.
        KeyboardUtil.showKeyboard(passwordInput);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Ark.unregister(this);
    }

    @Slot(executorID = 2)
    public void onRoomLockEvent(ChatRoomModel.ChannelJoinedEvent value) {
        if (value == null) {
            return;
        }
        if (value.value == roomId) {

        }
    }

    /**
     * Handles only events whose uid equals roomId. The event type goes into the report as a
     * string.
     */
    @Slot(executorID = 2)
    public void onLockPasswordError(ChatRoomModel.UidTypePair value) {
        if (value == null) {
            return;
        }
        if (value.uid == roomId) {
            StatisticsHelper.getInstance().addAppReport("Event/EnterRoom/Failed", "Key/EnterRoom/Failed/PassWordError", value.type + "", "");
            ToastUtil.show("房间密码错误，请重新输入");
            passwordInput.clearInput();
        }
    }
}
