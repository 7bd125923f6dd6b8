/*
 * Handles the submit button of RoomProfileDialog. It needs a non-empty room name and a chosen
 * label; otherwise it reports a failed submit and shows a toast. On success it writes the type
 * into the shared room info and sends a room-type change. It then schedules the description
 * update, records the description time and closes the dialog.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.ChangeRoomTypeReq;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.module.chatroom.RoomController;
import com.dallevex.keke.report.StatisticsHelper;

import tv.master.common.utils.ToastUtil;

class RoomProfileSubmitListener implements View.OnClickListener {

    final RoomProfileDialog outer;
    final EditText text;

    RoomProfileSubmitListener(RoomProfileDialog outer, EditText text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(text.getText())) {

            StatisticsHelper.getInstance().reportTimes("Click/EditRoomProfile/RoomName");

            // An eType of -1 means no label has been chosen yet. The room-name click above is
            // reported before this check, so it is counted even when the submit fails.
            if (outer.roomType.eType == -1) {
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/EditRoomProfile/Submit", "失败");
                ToastUtil.show("你还没选择标签");
            } else {
                StatisticsHelper.getInstance().reportTimesWithLabel("Click/EditRoomProfile/Submit", "成功");
                RoomProfileDialog.getRoomInfo().eType = outer.roomType.eType;
                ChangeRoomTypeReq changeRoomTypeReq = new ChangeRoomTypeReq(UserIdBuilder.buildUserId(), outer.roomType.eType, RoomProfileDialog.getRoomInfo().lUid);
                RoomController.changeRoomType(changeRoomTypeReq);
                // The type change is sent first. The description edit follows 200 ms later on
                // another thread, and DescUpdateRunnable reads this listener's text field at that
                // time.
                ThreadUtil.runOnOtherThread(new DescUpdateRunnable(this), 200);
                outer.requestSetDescTime();
                outer.dismiss();
            }
        } else {
            StatisticsHelper.getInstance().reportTimesWithLabel("Click/EditRoomProfile/Submit", "失败");
            ToastUtil.show("你还没输入房间名");
        }
    }
}
