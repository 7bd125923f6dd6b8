/*
 * A SettableValue holding the ConfigItem whose value identity builders read.
 */
package com.dallevex.keke.session;

import com.duowan.ark.property.SettableValue;

final class LoginInfoCache extends SettableValue<ConfigItem> {
        LoginInfoCache(ConfigItem defaultValue, String key) {
            super(defaultValue, key);
        }
    }
