/*
 * Passes a room lock response to UserZoneActivity.handleRoomLockResult, but only while selfRef
 * still holds the activity.
 */
package com.dallevex.keke.module.user;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.GetRoomLockReq;
import com.dallevex.MaiMai.GetRoomLockRsp;
import tv.master.maimai.MaiMaiApi;

class RoomLockCallback extends MaiMaiApi.GetRoomLockRequest {
    final UserZoneActivity activity;

    RoomLockCallback(UserZoneActivity activity, GetRoomLockReq req) {
        super(req);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int reqId, GetRoomLockRsp rsp, boolean dataFromCache) {
        super.onSuccess(reqId, rsp, dataFromCache);
        if (activity.selfRef.get() != null) ((UserZoneActivity) activity.selfRef.get()).handleRoomLockResult(rsp);
    }

    @Override
    public void onError(VolleyError error) {
        // Errors reach only the base request, so no handler runs and the user sees nothing.
        super.onError(error);
    }
}
