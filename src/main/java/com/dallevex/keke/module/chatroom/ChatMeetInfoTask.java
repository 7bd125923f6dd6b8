/*
 * Reads the saved meet record for the activity's room in the background. When the result comes
 * back, it shows the room-owner meet dialog if no record exists or the record's save time has
 * passed. It then saves a new record, so later loads skip the dialog until that time passes again.
 */
package com.dallevex.keke.module.chatroom;

import com.dallevex.keke.module.chatroom.dialogs.MeetDialog;
import com.dallevex.keke.module.chatroom.table.ChatMeetDao;
import com.dallevex.keke.module.chatroom.table.ChatMeetInfo;
import tv.master.common.task.BetterAsyncTask;
import tv.master.module.im.utils.DateUtils;

/**
 * 加载房间与会对话框的信息
 */
class ChatMeetInfoTask extends BetterAsyncTask<Void, Void, ChatMeetInfo> {
    final ChatRoomActivity activity;

    ChatMeetInfoTask(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ChatMeetInfo runInBackground(Void... voids) {
        return ChatMeetDao.getInstance().queryMeetInfo(activity.mRoomId);
    }

    @Override
    protected void onResult(ChatMeetInfo tableInfo) {
        super.onResult(tableInfo);
        if (activity.mRoomInfo != null) {
            // A null record, as on a first visit, counts as due; the dialog is only built when the
            // room info also holds owner info.
            boolean shouldShow = (tableInfo == null || DateUtils.isDatePassed(tableInfo.getSaveTime()));
            if (shouldShow && activity.mRoomInfo.tOwnerInfo != null) {
                activity.mRoomUsersDialog = MeetDialog.newInstance(activity.mRoomInfo.lUid, activity.mRoomInfo.tOwnerInfo.sNickName,
                        activity.mRoomInfo.tOwnerInfo.sAvatar, activity.mRoomInfo.sName, activity.mRoomInfo.eType);
                if (!activity.isActivityDestory()) {
                    activity.mRoomUsersDialog.show(activity.mActivityRef.get().getSupportFragmentManager(), "ChatMeetDialog");
                }
                // The record is saved even if the activity was already destroyed and no dialog was
                // shown.
                ChatMeetDao.getInstance().saveMeet(activity.mRoomId);
            }
        }
    }
}
