/*
 * A String SettableValue holding the login cookie, which starts as an empty string.
 */
package com.dallevex.keke.session;

import com.duowan.ark.property.SettableValue;

final class LoginCookieCache extends SettableValue<String> {
        LoginCookieCache(String defaultValue, String key) {
            super(defaultValue, key);
        }
    }
