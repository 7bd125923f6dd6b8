/*
 * String preference persisted under its key: getString supplies the starting value or the default,
 * and setString saves every value that set accepts.
 */
package com.duowan.ark.config;

import com.duowan.ark.util.ConfigStore;

public class StringPref extends ConfigItem<String> {

    public StringPref(String def, String mark) {
        super(def, mark);
    }

    @Override
    protected String getConfigValue(ConfigStore config, String mark, String def) {
        return config.getString(mark, def);
    }

    @Override
    protected void updateConfig(ConfigStore config, String mark,
            String value) {
        config.setString(mark, value);
    }

}
