package com.duowan.ark.config;

import com.duowan.ark.property.SettableValue;

/**
 * A named value with a default it can go back to: {@link #reset} sets the default again, sending
 * the change like any set.
 */
public class ConfigValue<T> extends SettableValue<T> {
    private final T mDefault;

    public ConfigValue(T defaultValue, String mark) {
        super(defaultValue, mark);
        mDefault = defaultValue;
    }

    public void reset() {
        set(mDefault);
    }
}
