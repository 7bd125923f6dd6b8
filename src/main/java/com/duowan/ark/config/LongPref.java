/*
 * Long preference kept in the config store: the constructor reads it with getLong, and each set
 * that reports a change writes it back with setLong.
 */
package com.duowan.ark.config;

import com.duowan.ark.util.ConfigStore;

public class LongPref extends ConfigItem<Long> {

    public LongPref(Long def, String mark) {
        super(def, mark);
    }

    @Override
    protected Long getConfigValue(ConfigStore config, String mark, Long def) {
        return config.getLong(mark, def);
    }

    @Override
    protected void updateConfig(ConfigStore config, String mark,
            Long value) {
        config.setLong(mark, value);
    }
}
