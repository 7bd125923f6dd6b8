/*
 * An Integer SettableValue for the local mic state, which starts at 0.
 */
package com.dallevex.keke.session;

import com.duowan.ark.property.SettableValue;

final class MicStateCache extends SettableValue<Integer> {
        MicStateCache(Integer defaultValue, String key) {
            super(defaultValue, key);
        }
    }
