/*
 * Integer preference bound to one config key; getInt supplies the starting value or the default,
 * and setInt stores it whenever set reports a change.
 */
package com.duowan.ark.config;

import com.duowan.ark.util.ConfigStore;

public class IntPref extends ConfigItem<Integer> {

    public IntPref(Integer def, String mark) {
        super(def, mark);
    }

    @Override
    protected Integer getConfigValue(ConfigStore config, String mark, Integer def) {
        return config.getInt(mark, def);
    }

    @Override
    protected void updateConfig(ConfigStore config, String mark,
            Integer value) {
        config.setInt(mark, value);
    }
}
