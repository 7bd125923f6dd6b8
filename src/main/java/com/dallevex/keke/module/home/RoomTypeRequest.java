/*
 * Fetches the room types that come before a fresh room list load. A successful reply publishes the
 * type map, passes the type list to requestRoomList and saves the reply to the disk cache. An
 * error code or a network error still requests the room list, without types.
 */
package com.dallevex.keke.module.home;

import com.android.volley.VolleyError;
import com.dallevex.MaiMai.GetRoomTypeReq;
import com.dallevex.MaiMai.GetRoomTypeRsp;
import com.dallevex.MaiMai.RoomTypeInfo;
import tv.master.maimai.MaiMaiApi.GetRoomTypeRequest;

import java.util.ArrayList;

class RoomTypeRequest extends GetRoomTypeRequest {
    final int loadMode;
    final int homeType;
    final HomeDataLoader loader;

    RoomTypeRequest(HomeDataLoader loader, GetRoomTypeReq getRoomTypeReq, int homeType, int loadMode) {
        super(getRoomTypeReq);
        this.loader = loader;
        this.homeType = homeType;
        this.loadMode = loadMode;
    }

    @Override
    public void onSuccess(int code, GetRoomTypeRsp data, boolean isCache) {
        super.onSuccess(code, data, isCache);
        if (isSuccessCode(code)) {
            if (data != null) {
                HomeDataLoader.roomTypeMap = data.mAllTypeInfos;
                ArrayList<RoomTypeInfo> vTypes = data.vTypes;
                // The list request goes out before the cache write is queued.
                loader.requestRoomList(homeType, loadMode, vTypes);

                loader.saveRoomTypeCache(data);
            }
        } else {
            loader.requestRoomList(homeType, loadMode, null);
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        loader.requestRoomList(homeType, loadMode, null);
    }
}
