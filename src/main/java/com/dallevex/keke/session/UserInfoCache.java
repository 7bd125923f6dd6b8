/*
 * A ConfigValue for the cached UserInfo, which LoginUtil reads for the nickname and gender.
 */
package com.dallevex.keke.session;

import com.dallevex.MaiMai.UserInfo;

import com.duowan.ark.config.ConfigValue;

final class UserInfoCache extends ConfigValue<UserInfo> {
        UserInfoCache(UserInfo defaultValue, String key) {
            super(defaultValue, key);
        }
    }
