/*
 * A String SettableValue behind SessionCache.languageStateCache, which starts as an empty string.
 */
package com.dallevex.keke.session;

import com.duowan.ark.property.SettableValue;

final class LanguageStateCache extends SettableValue<String> {
        LanguageStateCache(String defaultValue, String key) {
            super(defaultValue, key);
        }
    }
