/*
 * A Long ConfigValue for the user balance, which starts at 0.
 */
package com.dallevex.keke.session;

import com.duowan.ark.config.ConfigValue;

final class UserBalanceCache extends ConfigValue<Long> {
        UserBalanceCache(Long defaultValue, String key) {
            super(defaultValue, key);
        }
    }
