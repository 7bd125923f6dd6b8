/*
 * A ConfigValue for the GetRelaInfoRsp cache; SessionCache seeds it with an empty response.
 */
package com.dallevex.keke.session;

import com.dallevex.MaiMai.GetRelaInfoRsp;

import com.duowan.ark.config.ConfigValue;

final class FriendInfoCache extends ConfigValue<GetRelaInfoRsp> {
        FriendInfoCache(GetRelaInfoRsp defaultValue, String key) {
            super(defaultValue, key);
        }
    }
