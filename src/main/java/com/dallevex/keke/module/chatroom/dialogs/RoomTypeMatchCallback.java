/*
 * Receives the server's room-type suggestion for the typed room name. When a match string comes
 * back, it clears the adapter's selection. If the suggested type is also in the cached type map,
 * it becomes the dialog's current type, the label shows its name and the adapter reselects it.
 * Failures are only logged.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.text.TextUtils;

import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.report.StatisticsHelper;

import tv.master.common.base.BaseException;
import tv.master.common.base.BaseObserver;
import tv.master.common.net.model.HttpResult;
import tv.master.common.net.model.RoomTypeMatch;
import tv.master.common.utils.JsonUtil;

class RoomTypeMatchCallback extends BaseObserver<HttpResult<RoomTypeMatch>> {

    final RoomProfileDialog outer;

    RoomTypeMatchCallback(RoomProfileDialog outer) {
        this.outer = outer;
    }

    @Override
    protected void onFailure(BaseException e) {
        Logger.info(outer.TAG, "matchRoomType  " + e.getMessage() + "  " + e.getStackTrace());
    }

    @Override
    protected void onSuccess(HttpResult<RoomTypeMatch> result) {
        if (result.data != null) {
            RoomTypeMatch roomTypeMatch = result.data;
            if (!TextUtils.isEmpty(roomTypeMatch.getMatch())) {
                outer.typeAdapter.clearSelection();
                // The suggested type is looked up by key in the cached map. If it is missing, the
                // selection stays cleared and roomType keeps its previous value.
                RoomTypeInfo info = SessionCache.roomTypeRspCache.get().mAllTypeInfos.get(roomTypeMatch.getType());
                if (info != null) {
                    StatisticsHelper.getInstance().reportTimes("Click/EditRoomProfile/RoomLable");
                    outer.roomType = info;
                    outer.labelView.setText("标签·" + outer.roomType.sName);
                    outer.typeAdapter.setSelectedType(outer.roomType);
                    outer.typeAdapter.notifyDataSetChanged();
                }
            }
        }
        // This also runs when there is no data or no match, so the save button colour always
        // follows whether the current type has a name. roomType must be non-null here.
        outer.updateSaveButtonColor(!TextUtils.isEmpty(outer.roomType.sName));
        Logger.info(outer.TAG, "matchRoomType result " + JsonUtil.toJson(result.data));
    }
}
