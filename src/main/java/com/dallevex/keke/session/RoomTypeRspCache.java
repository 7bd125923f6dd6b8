/*
 * A ConfigValue for the GetRoomTypeRsp cache, which starts as an empty response.
 */
package com.dallevex.keke.session;

import com.dallevex.MaiMai.GetRoomTypeRsp;

import com.duowan.ark.config.ConfigValue;

final class RoomTypeRspCache extends ConfigValue<GetRoomTypeRsp> {
        RoomTypeRspCache(GetRoomTypeRsp defaultValue, String key) {
            super(defaultValue, key);
        }
    }
