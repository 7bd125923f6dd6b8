/*
 * An Integer SettableValue for the cookie time, which syncCookieIfNeeded compares against epoch
 * seconds.
 */
package com.dallevex.keke.session;

import com.duowan.ark.property.SettableValue;

final class LoginCookieTimeCache extends SettableValue<Integer> {
        LoginCookieTimeCache(Integer defaultValue, String key) {
            super(defaultValue, key);
        }
    }
