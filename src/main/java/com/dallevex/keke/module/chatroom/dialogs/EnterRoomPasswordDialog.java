/*
 * Asks for a four-digit password to enter a locked room and reacts to the outcome through Ark
 * events. It registers with Ark on attach and unregisters on destroy, so its slots fire only in
 * that window. Completed input goes to EnterRoomPasswordListener, which sends the join request. A
 * failure event for this room clears the input, and a joined event for this room closes the
 * dialog. setRoomId must be called before showing, since both slots match events against roomId.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.ark.Ark;
import com.duowan.ark.signal.annotation.Slot;
import com.dallevex.keke.R;
import com.dallevex.keke.module.chatroom.ChatRoomModel;
import com.dallevex.keke.ui.widget.PasswordInputView;
import com.mylhyl.circledialog.BaseCircleDialog;
import tv.master.common.ui.KeyboardUtil;

public class EnterRoomPasswordDialog extends BaseCircleDialog {

    long roomId;

    PasswordInputView passwordInput;

    public EnterRoomPasswordDialog() {
    }

    public static EnterRoomPasswordDialog newInstance() {
        EnterRoomPasswordDialog d = new EnterRoomPasswordDialog();
        d.setCanceledBack(true);
        d.setCanceledOnTouchOutside(true);
        d.setGravity(17);
        d.setBackgroundColor(0);
        return d;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here, so that result events sent while the dialog is attached reach the slots
        // below.
        Ark.register(this);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_open_room, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        passwordInput = root.findViewById(R.id.enter_room_pwd);
        passwordInput.setCompleteListener(new EnterRoomPasswordListener(this));
        root.findViewById(R.id.enter_room_close).setOnClickListener(new EnterRoomCloseClickListener(this));
        // Opens the keyboard on the input once it is found, so typing can start right away.
        KeyboardUtil.showKeyboard(passwordInput);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Ark.unregister(this);
    }

    /**
     * Clears the typed digits only when the failure is for this room and has type 5. Other failure
     * types are ignored.
     */
    @Slot(executorID = 1)
    public void onRoomEnterFailed(ChatRoomModel.UidTypePair value) {
        if (value != null) {
            if (value.uid == roomId && value.type == 5) {
                passwordInput.clearInput();
            }
        }
    }

    /**
     * Closes once the joined channel id matches roomId. Joins of other rooms leave the dialog
     * open.
     */
    @Slot(executorID = 1)
    public void onRoomEntered(ChatRoomModel.ChannelJoinedEvent value) {
        if (value != null && value.value == roomId) {
            dismiss();
        }
    }
}
