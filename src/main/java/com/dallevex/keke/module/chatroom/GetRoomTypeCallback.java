/*
 * Fetches the room type list and fills two SessionCache entries from the reply: the whole
 * response, and a list made from the values of its mAllBigTypeInfos map. A null reply or a
 * transport error leaves both caches as they were.
 */
package com.dallevex.keke.module.chatroom;

import com.android.volley.VolleyError;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.GetRoomTypeReq;
import com.dallevex.MaiMai.GetRoomTypeRsp;
import com.dallevex.MaiMai.RoomBigTypeInfo;
import com.dallevex.keke.session.SessionCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.master.common.utils.JsonUtil;
import tv.master.maimai.MaiMaiApi;

final class GetRoomTypeCallback extends MaiMaiApi.GetRoomTypeRequest {
    GetRoomTypeCallback(GetRoomTypeReq req) {
        super(req);
    }

    @Override
    public void onSuccess(int i, GetRoomTypeRsp getRoomTypeRsp, boolean b) {
        super.onSuccess(i, getRoomTypeRsp, b);
        Logger.info("getRoomTypeList", (getRoomTypeRsp == null) ? "null" : JsonUtil.toJson(getRoomTypeRsp));
        if (getRoomTypeRsp != null) {
            SessionCache.roomTypeRspCache.set(getRoomTypeRsp);
            // The big-type list is reset before it is rebuilt, so when the new map is null or
            // empty the cache stays reset instead of keeping the previous list.
            SessionCache.roomBigTypeListCache.reset();
            List<RoomBigTypeInfo> roomBigTypeInfoList = new ArrayList<>();

            // Read back through the cache that was just set; the list follows the map's iteration
            // order.
            Map<Integer, RoomBigTypeInfo> bigTypeInfoMap = SessionCache.roomTypeRspCache.get().mAllBigTypeInfos;
            if (bigTypeInfoMap != null) {
                for (Map.Entry<Integer, RoomBigTypeInfo> entry : bigTypeInfoMap.entrySet()) {
                    roomBigTypeInfoList.add(entry.getValue());
                }

                if (roomBigTypeInfoList.size() > 0) {
                    SessionCache.roomBigTypeListCache.set(roomBigTypeInfoList);
                }
            }
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }
}
