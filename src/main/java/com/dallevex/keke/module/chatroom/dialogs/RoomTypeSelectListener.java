/*
 * Reacts to a label picked from the room-type list. It sets the dialog's edited flag, which stops
 * further automatic matching in TextCountWatcher, and stores the chosen type. It then recolours
 * the save button according to whether the name field has text and updates the label caption.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.text.TextUtils;
import android.widget.EditText;

import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.module.chatroom.roomtype.RoomTypeAdapter;
import com.dallevex.keke.report.StatisticsHelper;

class RoomTypeSelectListener implements RoomTypeAdapter.OnRoomTypeSelectListener {

    final RoomProfileDialog outer;
    final EditText text;

    RoomTypeSelectListener(RoomProfileDialog outer, EditText text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void onRoomTypeSelected(RoomTypeInfo info) {
        outer.edited = true;
        outer.roomType = info;
        outer.updateSaveButtonColor(!TextUtils.isEmpty(text.getText().toString()));

        // A null info clears the choice: roomType becomes null and the caption goes back to the
        // choose-label prompt.
        if (info != null) {
            StatisticsHelper.getInstance().reportTimes("Click/EditRoomProfile/RoomLable");
            outer.labelView.setText("标签·" + info.sName);
        } else {
            outer.labelView.setText("选择标签");
        }
    }
}
