/*
 * A ConfigValue holding the room big-type list; SessionCache seeds it with an empty ArrayList.
 */
package com.dallevex.keke.session;

import com.dallevex.MaiMai.RoomBigTypeInfo;

import java.util.List;

import com.duowan.ark.config.ConfigValue;

final class RoomBigTypeCache extends ConfigValue<List<RoomBigTypeInfo>> {
        RoomBigTypeCache(List<RoomBigTypeInfo> defaultValue, String key) {
            super(defaultValue, key);
        }
    }
