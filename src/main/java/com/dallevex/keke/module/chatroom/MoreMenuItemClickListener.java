/*
 * Handles a tap in the room's more menu according to the caller's role, since each role sees a
 * different item list at the same positions. Owners get settings, manage, lock toggle and leave;
 * admins and speakers get settings and leave; everyone else gets report and leave. Items that open
 * a dialog first send message 1003 to the activity's handler, and the dismiss listeners of the
 * lock and report dialogs send 1004.
 */
package com.dallevex.keke.module.chatroom;

import android.view.View;
import android.widget.AdapterView;

import com.duowan.ark.Ark;
import com.dallevex.MaiMai.SwitchRoomLockReq;
import com.dallevex.keke.module.chatroom.dialogs.LockRoomDialog;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.session.UserIdBuilder;
import com.dallevex.keke.ui.DialogConstants;

/**
 * 更多里面点击
 */
class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ChatRoomActivity activity;

    MoreMenuItemClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The owner check comes first, so an owner who is also an admin still gets the owner list.
        if (activity.isOwner()) {
            switch (i) {
                case 0: // 房间设置
                    activity.mHandler.sendEmptyMessage(1003);
                    StatisticsHelper.getInstance().reportTimes("Click/Room/More/EditRoomProfile");
                    activity.editRoomProfile(false);
                    break;
                case 1: // 房间管理
                    Ark.send(new ChatRoomModel.Marker());
                    StatisticsHelper.getInstance().reportTimes("Click/Room/More/Manage");
                    break;
                case 2: // 房间锁定
                    // A locked room is unlocked at once with no dialog, while locking goes through
                    // LockRoomDialog.
                    if (activity.mRoomInfo.bLocked) {
                        RoomController.switchRoomLock(new SwitchRoomLockReq(UserIdBuilder.buildUserId(), 0));
                        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Room/More/Lock", "解锁");
                    } else {
                        StatisticsHelper.getInstance().reportTimesWithLabel("Click/Room/More/Lock", "上锁");
                        activity.mHandler.sendEmptyMessage(1003);
                        LockRoomDialog dialog = LockRoomDialog.newInstance();
                        // The dismiss listener holds this menu listener so it can reach the
                        // activity's handler.
                        dialog.setOnDismissListener(new LockDismissListener(this));
                        dialog.show(activity.mActivityRef.get());
                    }
                    break;
                case 3: // 退房
                    activity.onLeaveClicked();
                    break;
                // Positions beyond the list are ignored.
                default:
                    break;
            }
        } else if (SessionCache.userInfoCache.get() != null
                && (RoomController.isAdmin(activity.mRoomInfo, SessionCache.userInfoCache.get().lUid)
                || RoomController.isSpeaker(activity.mRoomInfo, SessionCache.userInfoCache.get().lUid))) {
            // Reached only when a user is cached and is an admin or speaker of the room; positions
            // 0 and 1 map to settings and leave.
            switch (i) {
                case 0: // 房间设置
                    activity.mHandler.sendEmptyMessage(1003);
                    StatisticsHelper.getInstance().reportTimes("Click/Room/More/EditRoomProfile");
                    activity.editRoomProfile(false);
                    break;
                case 1: // 退出
                    activity.onLeaveClicked();
                    break;
                default:
                    break;
            }
        } else {
            // Fallback for ordinary members, and also used when no user is cached.
            switch (i) {
                case 0: // 举报
                    StatisticsHelper.getInstance().reportTimes("Click/Room/More/ReportRoom");
                    activity.mHandler.sendEmptyMessage(1003);
                    // Report dialog: the confirm listener checks the reason and sends it, and the
                    // dismiss listener sends 1004.
                    DialogConstants.createDialog(activity.mActivityRef.get())
                            .setInputHint("请写下举报原因")
                            .setNegative("取消", null)
                            .setPositiveInput("确认", new ReportConfirmListener(this))
                            .setOnDismissListener(new ReportDismissListener(this)).show();
                    break;
                case 1: // 退出
                    activity.onLeaveClicked();
                    break;
                default:
                    break;
            }
        }
    }
}
