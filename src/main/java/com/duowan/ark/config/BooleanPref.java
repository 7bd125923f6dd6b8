/*
 * Boolean preference stored in the shared config store: the constructor reads it with getBoolean
 * under its key, falling back to the default, and setBoolean saves each accepted change.
 */
package com.duowan.ark.config;

import com.duowan.ark.util.ConfigStore;

public class BooleanPref extends ConfigItem<Boolean>{

    public BooleanPref(Boolean def, String mark) {
        super(def, mark);
    }

    @Override
    protected Boolean getConfigValue(ConfigStore config, String mark, Boolean def) {
        return config.getBoolean(mark, def);
    }

    @Override
    protected void updateConfig(ConfigStore config, String mark,
            Boolean value) {
        config.setBoolean(mark, value);
    }

}
